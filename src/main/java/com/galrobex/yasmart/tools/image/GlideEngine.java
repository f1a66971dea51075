/*
 * Every selector entry point ends in the three-argument loadImage, so changing that single Glide
 * call changes how grid, folder, preview and GIF images load.
 */
package com.galrobex.yasmart.tools.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Loads the picture selector's grid, folder and preview images with Glide; the selector shows
 * none without an engine. Long images and GIFs are shown as plain images.
 */
public class GlideEngine implements ImageEngine {

    /**
     * Glide ties the request to the context's lifecycle, and a new load into the same ImageView
     * replaces any earlier request on it.
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * longImageView and callback are not touched; the picture is loaded into imageView only.
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        loadImage(context, url, imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView) {
        loadImage(context, url, imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    /**
     * GIFs go through the same request as stills, with no GIF-specific options.
     */
    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }
}
