package com.renlazo.textonpichindi.store_data;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

/**
 * Saves and loads arts as JSON files, one per art name under the app's files/arts.
 */
public class Art {

	/** Returns the written file's path, or null when it can't be written. */
	public static String saveNameArt(Context context, NameArtClass art, String name) {
		File dir = new File(context.getFilesDir(), "arts");
		File file = new File(dir, name + ".json");
		dir.mkdirs();
		try (Writer w = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
			new Gson().toJson(art, w);
			return file.getAbsolutePath();
		} catch (Exception e) {
			return null;
		}
	}

	public static NameArtClass getNameArt(Context context, String path) {
		try {
			return read(new FileInputStream(path));
		} catch (Exception e) {
			return null;
		}
	}

	/** Reads a template shipped in assets. */
	public static NameArtClass getNameArt(Context context, String path, AssetManager assets) {
		try {
			return read(assets.open(path));
		} catch (Exception e) {
			return null;
		}
	}

	private static NameArtClass read(InputStream in) throws Exception {
		try (Reader r = new InputStreamReader(in, "UTF-8")) {
			return new Gson().fromJson(r, NameArtClass.class);
		}
	}
}
