/*
 * Lazily builds image caches from a context. Kind 0 makes a memory cache sized from the app's
 * heap; any other kind makes or returns one disk cache shared through the static d32.x. The memory
 * cache pairs a strong layer chosen by size with a weak layer, and both the strong layer and qi2
 * receive that weak layer.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.StatFs;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class CacheFactoryLambda extends wf1 implements Function0<Object> {
    public final int kind;
    public final oi contextHolder;
public CacheFactoryLambda(oi contextHolder, int kind) {
   super(0);
      this.kind = kind;
      this.contextHolder = contextHolder;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            Context context = (Context) this.contextHolder.h;
            Bitmap.Config[] configs = d.a;
            // Share of the heap: 0.2 normally, 0.15 on a low-RAM device, and 0.2 if the check
            // throws.
            double percent = 0.2;
            try {
               Object service = context.getSystemService(ActivityManager.class);
               Intrinsics.checkNotNull(service);
               if (((ActivityManager) service).isLowRamDevice()) {
                  percent = 0.15;
               }
            } catch (Exception ignored) {}
            q4 weakCache = new q4(4);
            int maxSize;
            if (percent > 0.0) {
               Bitmap.Config[] sizeConfigs = d.a;
               // Megabytes assumed when the memory class can't be read; apps with the large-heap
               // flag use the larger class.
               int memoryClass = 256;
               try {
                  Object service = context.getSystemService(ActivityManager.class);
                  Intrinsics.checkNotNull(service);
                  ActivityManager manager = (ActivityManager) service;
                  memoryClass = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0 ? manager.getLargeMemoryClass()
                        : manager.getMemoryClass();
               } catch (Exception ignored) {}
               double kilobyte = 1024;
               // Worked: 0.2 × 256 × 1024 × 1024 = 53687091.2, truncated to 53687091 bytes.
               maxSize = (int) (percent * memoryClass * kilobyte * kilobyte);
            } else {
               maxSize = 0;
            }
            // A positive size picks va1 and zero picks nm0, both over the same weak cache.
            g63 strongCache = maxSize > 0 ? new va1(maxSize, weakCache) : new nm0(weakCache);
            return new qi2(strongCache, weakCache);
         }
         default: {
            d32 lock = d32.w;
            Context context = (Context) this.contextHolder.h;
            ki2 diskCache;
            // The lock makes concurrent first calls create a single disk cache, and later calls
            // return it.
            synchronized (lock) {
               diskCache = d32.x;
               if (diskCache == null) {
                  qe1 fileSystem = gs0.a;
                  sc0 dispatcher = pg0.a;
                  ec0 cleanupContext = ec0.g;
                  Bitmap.Config[] configs = d.a;
                  File cacheDir = context.getCacheDir();
                  if (cacheDir == null) {
                     throw new IllegalStateException("cacheDir == null");
                  }
                  cacheDir.mkdirs();
                  File directory = hs0.V(cacheDir);
                  String separator = ca2.f;
                  ca2 path = oq0.l(directory);
                  // 10485760 is 10 × 1024 × 1024, kept as the size if the directory or StatFs
                  // fails.
                  long maxSize = 10485760L;
                  try {
                     File file = path.toFile();
                     file.mkdir();
                     String absolutePath = file.getAbsolutePath();
                     StatFs stats = new StatFs(absolutePath);
                     // Takes 2% of the volume's total bytes, e.g. 0.02 × 32 GiB ≈ 687194767, and
                     // passes it with bounds 10485760 and 262144000 (250 × 1024 × 1024) to n91.k.
                     maxSize = n91.k((long) (0.02 * stats.getBlockCountLong() * stats.getBlockSizeLong()), 10485760L,
                           262144000L);
                  } catch (Exception ignored) {}
                  diskCache = d32.x = new ki2(maxSize, cleanupContext, fileSystem, path);
               }
            }
            return diskCache;
         }
      }
   }
}
