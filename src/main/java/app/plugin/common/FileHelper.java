package app.plugin.common;

/**
 * FileUtils 的另一个名字（插件安装器用这个名字调用 copyAsset、deleteRecursively）
 */
public class FileHelper extends FileUtils {
}
