package in.dortarix.godel.data;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;

/**
 * Stand-in for the payment browser's file store, which is not served here: files live as they
 * are, under the app's private "dortarix" directory.
 */
public class AssetStore {
    public static String resolveFileName(String fileName, Context context) {
        return fileName;
    }

    public static String readFile(String path, Context context) throws IOException {
        File file = new File(context.getDir("dortarix", Context.MODE_PRIVATE), path);
        return new String(Files.readAllBytes(file.toPath()), Charset.forName("UTF-8"));
    }
}
