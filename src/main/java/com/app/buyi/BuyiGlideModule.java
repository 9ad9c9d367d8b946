package com.app.buyi;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Lets Glide's annotation processor generate GlideApp in this package.
 */
@GlideModule
public final class BuyiGlideModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        // No manifest modules are declared.
        return false;
    }
}
