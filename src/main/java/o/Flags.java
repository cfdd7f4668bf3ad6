/*
 * Holds fourteen private static int fields set to successive powers of two, from 1 through 8192,
 * so each value occupies its own single bit.
 */
package o;

public final class Flags {
   private static int flag1 = 1;
   private static int flag2 = 2;
   private static int flag4 = 4;
   private static int flag8 = 8;
   private static int flag16 = 16;
   private static int flag32 = 32;
   private static int flag64 = 64;
   private static int flag128 = 128;
   private static int flag256 = 256;
   private static int flag512 = 512;
   private static int flag1024 = 1024;
   private static int flag2048 = 2048;
   private static int flag4096 = 4096;
   private static int flag8192 = 8192;
}
