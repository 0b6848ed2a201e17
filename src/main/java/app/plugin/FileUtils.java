package app.plugin;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 插件安装用的文件工具
 */
public class FileUtils {

    public static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException e) {
            // 忽略
        }
    }

    public static boolean isExistingFile(String path) {
        return path != null && path.length() > 0 && new File(path).isFile();
    }

    /**
     * 路径中最后一个分隔符之后的部分
     */
    public static String getFileName(String path) {
        if (path == null) return null;
        int idx = path.lastIndexOf(File.separatorChar);
        return idx >= 0 ? path.substring(idx + 1) : path;
    }

    public static void ensureDirExists(String dirPath) {
        if (dirPath == null) return;
        File dir = new File(dirPath);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
    }

    /**
     * 建好文件所在的目录
     */
    public static void ensureParentDirs(String filePath) {
        if (filePath == null) return;
        File parent = new File(filePath).getParentFile();
        if (parent != null && !parent.isDirectory()) {
            parent.mkdirs();
        }
    }

    public static boolean deleteFile(File file) {
        return file != null && file.delete();
    }

    /**
     * 先改名再删除，避免删除中的文件名被立即重用
     */
    public static boolean deleteFileSafely(File file) {
        if (file == null || !file.exists()) return false;
        File renamed = new File(file.getAbsolutePath() + "." + System.currentTimeMillis() + ".del");
        if (file.renameTo(renamed)) {
            return renamed.delete();
        }
        return file.delete();
    }

    public static boolean deleteFileAtPath(String path) {
        return path != null && deleteFile(new File(path));
    }

    public static boolean deleteFileSafelyAtPath(String path) {
        return path != null && deleteFileSafely(new File(path));
    }

    /**
     * 删除目录及其中的全部内容
     */
    public static boolean deleteDirectory(File dir) {
        if (dir == null || !dir.exists()) return false;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDirectory(child);
                } else {
                    child.delete();
                }
            }
        }
        return dir.delete();
    }

    public static boolean deleteDirectoryAtPath(String path) {
        return path != null && deleteDirectory(new File(path));
    }

    /**
     * 删除目录中（含子目录）文件名不以 suffix 结尾的文件
     */
    public static void deleteFilesNotEndingWith(File dir, String suffix) {
        deleteFilesNotEndingWithAny(dir, new String[]{suffix});
    }

    /**
     * 删除目录中（含子目录）文件名不以任何一个 suffixes 结尾的文件
     */
    public static void deleteFilesNotEndingWithAny(File dir, String[] suffixes) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) {
                deleteFilesNotEndingWithAny(child, suffixes);
                continue;
            }
            boolean keep = false;
            for (String suffix : suffixes) {
                if (suffix != null && child.getName().endsWith(suffix)) {
                    keep = true;
                    break;
                }
            }
            if (!keep) {
                child.delete();
            }
        }
    }

    public static boolean copyFile(String from, String to) {
        if (!isExistingFile(from) || to == null) return false;
        ensureParentDirs(to);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(from);
            out = new FileOutputStream(to);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * 移动文件：能改名就改名，否则复制后删除原文件
     */
    public static boolean moveFile(String from, String to) {
        if (!isExistingFile(from) || to == null) return false;
        ensureParentDirs(to);
        File dst = new File(to);
        if (dst.exists()) dst.delete();
        if (new File(from).renameTo(dst)) return true;
        if (copyFile(from, to)) {
            new File(from).delete();
            return true;
        }
        return false;
    }

    /**
     * 读出整个文件的 UTF-8 文本；文件不存在或读取失败返回 null
     */
    public static String readFileToString(String path) {
        if (!isExistingFile(path)) return null;
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                bos.write(buf, 0, n);
            }
            return new String(bos.toByteArray(), "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(in);
        }
    }
}
