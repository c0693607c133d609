/*
 * Loads Typefaces from app assets by FontStyle and caches them in a static table shared across the
 * process. getFontPath maps each style to an asset path. Each getTypeface variant copies that
 * asset to a temp file, builds the Typeface from it, deletes the file and caches the result; the
 * two variants differ only in where the AssetManager comes from. All cache access happens inside
 * synchronized (cache), so one style's load blocks other callers. A failure is logged and returns
 * Typeface.DEFAULT without caching, so a later call tries again.
 */
package com.zomato.ui.android.font;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.zomato.commons.helpers.ResourceHelper;
import com.zomato.commons.logging.CrashReporter;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;

public class FontLoader
{
    /**
     * Hashtable is synchronized per call, but the check-then-put in getTypeface relies on holding
     * the table's own lock so a style is loaded at most once.
     */
    public static final Hashtable<FontStyle, Typeface> cache = new Hashtable<>();

    public enum FontStyle
    {
        Bold,
        Semibold,
        Regular,
        Thin,
        IconFont,
        Test
    }

    /**
     * Thin and any unlisted style share the Regular file. The Test path has no folder, so it is
     * read from the asset root.
     */
    public static String getFontPath(FontStyle fontStyle)
    {
        if(fontStyle == FontStyle.Bold)
        {
            return "fonts/circular-bold.ttf";
        }
        else if(fontStyle == FontStyle.Regular)
        {
            return "fonts/circular-book.ttf";
        }
        else if(fontStyle == FontStyle.Semibold)
        {
            return "fonts/circular-medium.ttf";
        }
        else if(fontStyle == FontStyle.Thin)
        {
            return "fonts/circular-book.ttf";
        }
        else if(fontStyle == FontStyle.Test)
        {
            return "NotoSansSymbols-Regular-Subsetted.ttf";
        }
        else if(fontStyle == FontStyle.IconFont)
        {
            return "fonts/zombats-android.ttf";
        }
        else
        {
            return "fonts/circular-book.ttf";
        }
    }

    /**
     * Reads assets through the given Context.
     */
    @Deprecated
    public static Typeface getTypeface(Context context, FontStyle fontStyle)
	{

        synchronized (cache)
		{
			if(!cache.containsKey(fontStyle))
			{
				try
				{
                    String fontPath = getFontPath(fontStyle);

                    if(TextUtils.isEmpty(fontPath))
                    {
                        return Typeface.DEFAULT;
                    }

                    AssetManager assets = context.getAssets();
                    // Ownership of the stream passes to copyToTempFile, which closes it on success
                    // and on failure.
                    InputStream fontStream = assets.open(fontPath);

                    Typeface tf = null;

                    // create a temp-file out of the font-stream

                    File tempFile = copyToTempFile(fontStream);
                    // A null result means the copy failed and was already logged; nothing is
                    // cached.
                    if(tempFile == null)
                    {
                        return Typeface.DEFAULT;
                    }

                    try
                    {
                        tf = Typeface.createFromFile(tempFile);
                    }
                    finally
                    {
                        // The temp file is deleted in finally once the Typeface has been created
                        // from it, whether or not creation threw.
                        tempFile.delete();
                    }
                    cache.put(fontStyle, tf);

				}
                catch (Throwable t)
				{
					// Catching Throwable covers a missing asset, I/O errors and errors from
					// createFromFile. The default face is returned uncached.
					CrashReporter.logThrowable(t);
					return Typeface.DEFAULT;
				}
			}
            return cache.get(fontStyle);
        }
	}

    public static Typeface getTypeface(FontStyle fontStyle)
    {

        synchronized (cache)
        {
            if(!cache.containsKey(fontStyle))
            {
                try
                {
                    String fontPath = getFontPath(fontStyle);

                    if(TextUtils.isEmpty(fontPath))
                    {
                        return Typeface.DEFAULT;
                    }

                    // Same steps as the Context version, except the assets come from
                    // ResourceHelper.getAssets(), so no Context is needed.
                    AssetManager assets = ResourceHelper.getAssets();
                    InputStream fontStream = assets.open(fontPath);

                    Typeface tf = null;

                    // create a temp-file out of the font-stream

                    File tempFile = copyToTempFile(fontStream);
                    if(tempFile == null)
                    {
                        return Typeface.DEFAULT;
                    }

                    try
                    {
                        tf = Typeface.createFromFile(tempFile);
                    }
                    finally
                    {
                        tempFile.delete();
                    }
                    cache.put(fontStyle, tf);

                }
                catch (Throwable t)
                {
                    CrashReporter.logThrowable(t);
                    return Typeface.DEFAULT;
                }
            }
            return cache.get(fontStyle);
        }
    }
	
	/**
	 * Copies the stream in 1 KB chunks to a new "font" temp file in the default temp directory.
	 * Returns null after logging on any exception, and the input is always closed.
	 */
	private static File copyToTempFile(final InputStream fontStream)
	{
		File tempFile = null;
		OutputStream out = null;
		try
		{
			tempFile = File.createTempFile("font", null);
			out = new FileOutputStream(tempFile);

			byte buf[] = new byte[1024];
			int len;
			// read returns -1 at end of stream, which ends the loop.
			while((len = fontStream.read(buf)) > 0)
			{
				out.write(buf, 0, len);
			}
			// The output is closed before returning so the file is complete when createFromFile
			// reads it. The second close in finally then has no further effect.
			out.close();

			// close input stream
			fontStream.close();

			return tempFile;
		}
        catch (Exception e)
		{
			CrashReporter.logThrowable(e);
			if(tempFile != null)
			{
				tempFile.delete();
			}
            return null;
		}
		finally
		{
			closeQuietly(out);
			closeQuietly(fontStream);
		}
	}

	/**
	 * Used only for cleanup: a null argument is ignored and an IOException from close is
	 * swallowed.
	 */
	private static void closeQuietly(Closeable c)
	{
		if(c == null)
		{
			return;
		}
		try
		{
			c.close();
		}
		catch (IOException ignored)
		{
		}
	}
}
