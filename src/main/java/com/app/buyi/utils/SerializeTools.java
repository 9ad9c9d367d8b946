/*
 * Saves and loads single objects with Java serialization, one file per key in
 * context.getFilesDir(), and deletes files or whole directory trees. Read and write failures are
 * caught, logged and turned into false or null, and every stream is closed by a shared helper that
 * only logs close errors.
 */
package com.app.buyi.utils;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 对象序列化工具类。Each object is stored by Java serialization in the file named key under the
 * app's files directory.
 */
public class SerializeTools {

    /**
     * 缓存对象，成功返回 true
     */
    public static boolean cacheObj(Context context, String key, Object obj) {
        ObjectOutputStream out = null;
        try {
            // Opening the stream creates or truncates the file named key, so a later call with the
            // same key replaces the earlier object; obj and all it references must be
            // Serializable, or writeObject throws and false is returned.
            out = new ObjectOutputStream(new FileOutputStream(new File(context.getFilesDir(), key)));
            out.writeObject(obj);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            close(out);
        }
    }

    /**
     * 读取缓存对象，没有缓存或读取失败时返回 null
     */
    public static <T> T getObj(Context context, String key, Class<T> clazz) {
        File file = new File(context.getFilesDir(), key);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            // A stored object of another type makes cast throw ClassCastException, which is caught
            // and gives null, as does a corrupt file or a stored class that no longer matches.
            return clazz.cast(in.readObject());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * 删除文件或目录（含其中的文件）
     */
    public static boolean deletePath(File file) {
        // Children are deleted first because File.delete fails on a directory that still has
        // entries; listFiles gives null when the directory cannot be read.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deletePath(child);
                }
            }
        }
        // True when the path no longer exists, including when it never existed; a child that could
        // not be deleted shows up only as the parent's delete failing.
        return !file.exists() || file.delete();
    }

    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
