/*
 * Gives GL enum codes, texture filter values and small counts to rendering code through static
 * getters, so callers do not repeat the literals. Every field is a private static final constant,
 * so getters can be called in any order, with no setup and no shared mutable state. The two filter
 * settings are the only float values; every other getter returns an int.
 */
package app.gles;

/**
 * Holds GL enum values and filter settings.
 */
public abstract class GlConstants {
   private static final int arrayBufferBinding = 37074;
   /**
    * The filter values are stored as floats, so their getters return float; 9729.0F and 9728.0F
    * are exact in float, so a cast back to int gives 9729 and 9728 unchanged.
    */
   private static final float linearFilter = 9729.0F;
   private static final float nearestFilter = 9728.0F;
   private static final int packAlignment = 2978;
   private static final int unsignedByte = 5121;
   private static final int floatType = 5126;
   private static final int rgba = 6408;
   /**
    * Literals used as plain numbers, such as counts and offsets.
    */
   private static final int one = 1;
   /**
    * zero and one are read through getZero and getOne and serve as plain numbers, for example
    * counts or offsets, not as GL enum codes.
    */
   private static final int zero = 0;
   private static final int triangleStrip = 5;
   private static final int four = 4;
   private static final int six = 6;
   private static final int texture0 = 33984;
   private static final int texture2d = 36197;
   private static final int textureMagFilter = 10240;
   private static final int textureMinFilter = 10241;
   private static final int textureWrapS = 10242;
   private static final int textureWrapT = 10243;
   private static final int clampToEdge = 33071;
   private static final int vertexShader = 35633;
   private static final int fragmentShader = 35632;
   private static final int linkStatus = 35714;
   private static final int currentProgram = 35725;
   private static final int colorAttachment0 = 36064;
   private static final int framebuffer = 36160;
   private static final int framebufferStatus = 36053;

   /**
    * This constructor can run only from a subclass, because the class is abstract; callers use the
    * static getters without creating an instance.
    */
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

   /**
    * Returns a float, which suits GL calls that take a float parameter; a call that takes an int
    * needs an explicit cast.
    */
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
