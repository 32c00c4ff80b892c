/*
 * Builds an image update for the given ImageControl. updateImage packs this interactor and the
 * ImageControl into a block and returns that block wrapped in a d2_2. The repository is set once,
 * from the cache implementation passed to the constructor.
 */
package dev.norletor.controlcenter.business.interactors.image;

import db.ImageCacheSource;

import dev.norletor.controlcenter.business.domain.ImageControl;
import dev.norletor.controlcenter.framework.datasource.cache.implementation.ImageControlCacheImpl;

import kotlinx.coroutines.flow.d2_2;

public final class UpdateImageInteractor {
    public final ImageCacheSource repository;

    public UpdateImageInteractor(ImageControlCacheImpl imageControlCacheImpl) {
        this.repository = imageControlCacheImpl;
    }

    public final d2_2 updateImage(ImageControl imageControl) {
        UpdateImage$updateImage$1 block = new UpdateImage$updateImage$1(this, imageControl, null);
        return new d2_2(block);
    }
}
