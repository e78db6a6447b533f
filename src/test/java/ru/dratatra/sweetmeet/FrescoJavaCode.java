package ru.dratatra.sweetmeet;

import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.imagepipeline.core.NativeCodeSetup;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's Fresco takes its Java paths: its native libraries aren't built for the host (an Arm or x86
 * JVM), so the app's pictures are decoded by the platform's decoder, transcoded in Java and held in Java
 * memory chunks ({@link JavaMemory}) instead. robolectric.properties names both shadows.
 */
@Implements(NativeCodeSetup.class)
public class FrescoJavaCode {
    @Implementation
    protected static boolean getUseNativeCode() {
        return false;
    }

    /** The image pipeline's memory chunks on the Java heap rather than in native memory. */
    @Implements(ImagePipelineConfig.class)
    public static class JavaMemory {
        @Implementation
        protected int getMemoryChunkType() {
            return MemoryChunkType.BUFFER_MEMORY;
        }
    }
}
