package app.gles;

import ad.z_2;

/**
 * Holds GL enum values and filter settings; most pass through z_2.b, so their stored value is
 * whatever that call returns.
 */
public abstract class GlConstants {
   private static final int arrayBufferBinding = z_2.b(37074);
   /**
    * The filters are kept as floats because they are given to float texture-parameter calls.
    */
   private static final float linearFilter = 9729.0F;
   private static final float nearestFilter = 9728.0F;
   /**
    * Stored as a literal, unlike most fields, so it does not go through z_2.b.
    */
   private static final int packAlignment = 2978;
   private static final int unsignedByte = z_2.b(5121);
   private static final int floatType = z_2.b(5126);
   private static final int rgba = z_2.b(6408);
   /**
    * Literals used as plain numbers, such as counts and offsets, and never passed through z_2.b.
    */
   private static final int one = 1;
   private static final int zero = 0;
   private static final int triangleStrip = z_2.b(5);
   /**
    * Despite the names, four and six go through z_2.b like the GL enums, so their runtime value
    * depends on that call.
    */
   private static final int four = z_2.b(4);
   private static final int six = z_2.b(6);
   private static final int texture0 = z_2.b(33984);
   private static final int texture2d = z_2.b(36197);
   private static final int textureMagFilter = z_2.b(10240);
   private static final int textureMinFilter = z_2.b(10241);
   private static final int textureWrapS = z_2.b(10242);
   private static final int textureWrapT = z_2.b(10243);
   /**
    * Stored as a literal, like packAlignment, and never passed through z_2.b.
    */
   private static final int clampToEdge = 33071;
   private static final int vertexShader = z_2.b(35633);
   private static final int fragmentShader = z_2.b(35632);
   private static final int linkStatus = z_2.b(35714);
   private static final int currentProgram = z_2.b(35713);
   private static final int colorAttachment0 = z_2.b(36064);
   private static final int framebuffer = z_2.b(36160);
   private static final int framebufferStatus = z_2.b(36053);

   public GlConstants() {
   }

   public static final int getOne() {
      return one;
   }

   public static final int getCurrentProgram() {
      return currentProgram;
   }

   public static final int getFloatType() {
      return floatType;
   }

   public static final int getVertexShader() {
      return vertexShader;
   }

   public static final float getLinearFilter() {
      return linearFilter;
   }

   public static final int getLinkStatus() {
      return linkStatus;
   }

   public static final float getNearestFilter() {
      return nearestFilter;
   }

   public static final int getZero() {
      return zero;
   }

   public static final int getTexture0() {
      return texture0;
   }

   public static final int getTexture2d() {
      return texture2d;
   }

   public static final int getTextureMinFilter() {
      return textureMinFilter;
   }

   public static final int getTextureMagFilter() {
      return textureMagFilter;
   }

   public static final int getTextureWrapS() {
      return textureWrapS;
   }

   public static final int getTextureWrapT() {
      return textureWrapT;
   }

   public static final int getTriangleStrip() {
      return triangleStrip;
   }

   public static final int getClampToEdge() {
      return clampToEdge;
   }

   public static final int getFragmentShader() {
      return fragmentShader;
   }
}
