/*
 * Holds one file together with its thumbnail, its preview image and the outcome flags of loading
 * it, all guarded by one private lock object. Clearing the file with setFile(null) resets both
 * flags and both images in the same locked step. The flag setters are ignored while no file is
 * set, so a cleared entry cannot be marked loaded or failed. getLock hands out the monitor so
 * callers can hold it across several calls; the accessors can still be called inside it because
 * Java monitors are reentrant.
 */
package com;

import java.io.File;

import javax.swing.ImageIcon;

/**
 * File entry with preview and flags of the load operation.
 */
public class ImagePreview
{
    /**
     * Monitor for the mutable state; it is final so every thread synchronizes on the same object
     * for the life of the entry.
     */
    private final Object lock;
    private File file;
    private boolean loaded;
    private boolean failed;
    private ImageIcon thumbnail;
    private ImageIcon preview;

    /**
     * Constructs an instance of this class.
     */
    public ImagePreview()
    {
        super();
        this.lock = new Object();
        this.loaded = false;
        this.failed = false;
        this.thumbnail = null;
        this.preview = null;
        return;
    }

    /**
     * Constructs an instance of this class.
     *
     * @param file File object.
     */
    public ImagePreview(File file)
    {
        super();
        this.lock = new Object();
        this.loaded = false;
        this.failed = false;
        this.thumbnail = null;
        this.preview = null;
        this.file = file;
        return;
    }

    public File getFile()
    {
        return this.file;
    }

    /**
     * Setting a non-null file keeps the existing flags and images; only null clears them, so
     * callers switching to another file must reset those themselves.
     */
    public void setFile(File file)
    {
        synchronized (this.lock)
        {
            this.file = file;
            if (null == file)
            {
                this.loaded = false;
                this.failed = false;
                this.thumbnail = null;
                this.preview = null;
            }
        }
        return;
    }

    public boolean isLoaded()
    {
        synchronized (this.lock)
        {
            return this.loaded;
        }
    }

    public void setLoaded(boolean loaded)
    {
        synchronized (this.lock)
        {
            if (null != this.file)
            {
                this.loaded = loaded;
            }
        }
        return;
    }

    public boolean isFailed()
    {
        synchronized (this.lock)
        {
            return this.failed;
        }
    }

    public void setFailed(boolean failed)
    {
        synchronized (this.lock)
        {
            if (null != this.file)
            {
                this.failed = failed;
            }
        }
        return;
    }

    public ImageIcon getThumbnail()
    {
        synchronized (this.lock)
        {
            return this.thumbnail;
        }
    }

    /**
     * Unlike the flags, images are stored even while file is null.
     */
    public void setThumbnail(ImageIcon thumbnail)
    {
        synchronized (this.lock)
        {
            this.thumbnail = thumbnail;
        }
        return;
    }

    public ImageIcon getPreview()
    {
        synchronized (this.lock)
        {
            return this.preview;
        }
    }

    public void setPreview(ImageIcon preview)
    {
        synchronized (this.lock)
        {
            this.preview = preview;
        }
        return;
    }

    public Object getLock()
    {
        return this.lock;
    }
}
