package com.tornenor.wuxian.browser.shadows;

import com.facebook.imagepipeline.core.ImagePipelineExperiments;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Fresco on a JVM: the Android .so files can't load, so memory chunks live on the Java heap. */
@Implements(value = ImagePipelineExperiments.class, isInAndroidSdk = false)
public class ShadowImagePipelineExperiments {
    @Implementation
    protected boolean isNativeCodeDisabled() {
        return true;
    }
}
