/*
 * Supplies fixed EGL attribute codes, values and no-object handles through static getters, for
 * code that sets up an EGL display, config, context and surface. Every field is private, static
 * and final, so callers can reach it only through its matching getter. The three handle wrappers
 * are built once, when the class loads, and are then shared. No member holds changing state, so
 * the getters can be called in any order and from any thread.
 */
package app.gles;

import android.opengl.EGL14;
import android.opengl.EGLExt;

public abstract class EglConstants {
   /**
    * The no-object handles wrap the EGL14 sentinel objects and are created only once, so each call
    * to the matching getter returns the same instance rather than a new wrapper.
    */
   private static final EglContextHandle noContext = new EglContextHandle(EGL14.EGL_NO_CONTEXT);
   private static final EglDisplayHandle noDisplay = new EglDisplayHandle(EGL14.EGL_NO_DISPLAY);
   private static final EglSurfaceHandle noSurface = new EglSurfaceHandle(EGL14.EGL_NO_SURFACE);
   /**
    * These codes are written as int literals rather than read from EGL14 or EGLExt, so changes in
    * those platform classes never reach them.
    */
   private static final int none = 12344;
   private static final int pbufferBit = 12377;
   private static final int contextClientVersion = 12440;
   private static final int width = 12375;
   private static final int height = 12374;
   private static final int largestPbuffer = 12378;
   /**
    * bufferDepth and alphaBits both hold 4, but they are separate fields, so either can be changed
    * without affecting the other.
    */
   private static final int bufferDepth = 4;
   private static final int chunkSize = 64;
   private static final int redSize = 12324;
   private static final int greenSize = 12323;
   private static final int blueSize = 12322;
   private static final int alphaSize = 12321;
   private static final int samplesCount = 12339;
   private static final int alphaBits = 4;
   private static final int enabled = 1;
   private static final int attribRenderable = 12352;
   private static final int success = 12288;
   /**
    * These five are read from EGL14 and EGLExt fields instead of being written out, so they always
    * match the platform's own definitions.
    */
   private static final int renderableType = EGL14.EGL_RENDERABLE_TYPE;
   private static final int surfaceType = EGL14.EGL_SURFACE_TYPE;
   private static final int windowBit = EGL14.EGL_WINDOW_BIT;
   private static final int es2Bit = EGL14.EGL_OPENGL_ES2_BIT;
   private static final int es3Bit = EGLExt.EGL_OPENGL_ES3_BIT_KHR;

   /**
    * On an abstract class this public constructor can run only through a subclass; all members are
    * static, so no instance is needed to use them.
    */
   public EglConstants() {
   }

   public static final int getAlphaSize() {
      return alphaSize;
   }

   public static final int getBlueSize() {
      return blueSize;
   }

   public static final int getContextClientVersion() {
      return contextClientVersion;
   }

   public static final int getPbufferBit() {
      return pbufferBit;
   }

   public static final int getGreenSize() {
      return greenSize;
   }

   public static final int getHeight() {
      return height;
   }

   public static final int getNone() {
      return none;
   }

   /**
    * Returns the shared wrapper around EGL14.EGL_NO_CONTEXT made when the class loaded.
    */
   public static final EglContextHandle getNoContext() {
      return noContext;
   }

   public static final EglDisplayHandle getNoDisplay() {
      return noDisplay;
   }

   public static final EglSurfaceHandle getNoSurface() {
      return noSurface;
   }

   public static final int getBufferDepth() {
      return bufferDepth;
   }

   public static final int getChunkSize() {
      return chunkSize;
   }

   public static final int getEnabled() {
      return enabled;
   }

   public static final int getRedSize() {
      return redSize;
   }

   public static final int getAttribRenderable() {
      return attribRenderable;
   }

   public static final int getSuccess() {
      return success;
   }

   public static final int getSamplesCount() {
      return samplesCount;
   }

   public static final int getWidth() {
      return width;
   }

   public static final int getAlphaBits() {
      return alphaBits;
   }

   public static final int getRenderableType() {
      return renderableType;
   }

   public static final int getSurfaceType() {
      return surfaceType;
   }

   public static final int getWindowBit() {
      return windowBit;
   }

   public static final int getEs2Bit() {
      return es2Bit;
   }

   /**
    * Comes from EGLExt, while the ES2 bit above comes from EGL14.
    */
   public static final int getEs3Bit() {
      return es3Bit;
   }
}
