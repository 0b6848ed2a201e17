/*
 * Reads, extracts and builds zip archives, and compresses or decompresses gzip byte arrays. Most
 * helpers stream entry data through a fixed-size buffer. Extraction that writes under a directory
 * passes each entry path through resolveSafePath, which throws when the canonical path lands
 * outside that directory. The instance methods unzipStream, unzipEntriesTo and unzipFile share
 * unzippedFiles: each clears it first and appends the absolute path of each file it writes, so
 * getUnzippedFiles reflects only the latest such call on that instance. Errors are mostly printed
 * and turned into null, empty-string or false results rather than thrown.
 */
package app.plugin;

import android.text.TextUtils;
import android.util.Log;

import app.plugin.common.Logger;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public final class ZipUtils
{
		public static final String TAG = "Zip";
    /**
     * Chunk size for most read loops here; addToZip, zipFiles and extractFolder use 4096-byte
     * buffers, and gzipDecompress uses 1024.
     */
    public static final int BUFFER_SIZE = 8192; // 缓冲数组 8KB = 8192
    
    //解压的文件列表
    ArrayList<String> unzippedFiles = new ArrayList<String>();
    
    /**
     * 读取zipfile里名字为entryname的内容, 将内容以String的方式返回
     */
    public static String readEntryAsString(String zipfile, String entryName) {
    	// Entries are scanned in stream order and names are compared exactly; a matching entry is
    	// buffered whole in memory.
    	FileInputStream fis = null;
			ZipInputStream zis = null;
			ByteArrayOutputStream bos = null;
			String ret = null;
			byte[] buffer = new byte[BUFFER_SIZE];
			try {
				File archive = new File(zipfile);
				fis = new FileInputStream(archive);
				zis = new ZipInputStream(fis);
				ZipEntry ze = null;
				while ((ze = zis.getNextEntry()) != null) {
					String filename = ze.getName();
					boolean match = filename.equals(entryName);
					if (match) {
						bos =  new ByteArrayOutputStream();
						int count = 0;
						int totalSize = 0;
						// ZipInputStream.read returns -1 at the end of the current entry, not the
						// archive. The collected bytes are later decoded with the platform default
						// charset by toString().
						while ((count = zis.read(buffer, 0, BUFFER_SIZE)) != -1) {
							bos.write(buffer, 0, count);
							totalSize += count;
						}
						// 内容为空时继续查找下一个同名entry
						if (totalSize > 0) {
							// FIXME 很耗内存
							ret = bos.toString();
							// A zero-length match leaves ret null and the scan goes on, so a later
							// entry with the same name can still supply content.
							break;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					// closeQuietly ignores nulls, so streams never opened on an early failure are
					// skipped.
					closeQuietly(fis);
					closeQuietly(zis);
					closeQuietly(bos);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Null when the archive cannot be read, no entry matched, or every match was empty.
			return ret;
    }
    
    // 解出名字匹配正则entryName的文件到outputDir, breakOnMatch为true时只解出第一个
    public static String extractEntry(String zipfile, String outputDir, String entryName, boolean breakOnMatch)
    {
		FileInputStream fis = null;
		ZipInputStream zis = null;
		
		String outputFile = "";
		// entryName is a regular expression tested with find() against the resolved absolute
		// output path, not the raw entry name. For example "\.so$" selects every entry ending in
		// .so. The matcher is reused via reset for each entry.
		Pattern pattern = Pattern.compile(entryName);
		Matcher matcher = pattern.matcher("");
		byte[] buffer = new byte[BUFFER_SIZE];
		try
		{
			File archive = new File(zipfile);
			fis = new FileInputStream(archive);
			zis = new ZipInputStream(fis);
			ZipEntry ze = null;
			String resolvedOutputFile;
			while ((ze = zis.getNextEntry()) != null)
			{
				// outputDir is joined to the entry name with no separator, so it should end with
				// one: "/data/out/" + "lib/a.so" gives "/data/out/lib/a.so". An entry resolving
				// outside outputDir throws, which ends the loop through the outer catch.
				resolvedOutputFile = resolveSafePath(outputDir + ze.getName(), outputDir);
				matcher.reset(resolvedOutputFile);
				// Directory entries are skipped; parent directories of matched files are created
				// on demand below.
				if (matcher.find() && !ze.isDirectory())
				{
					
					String dir = outputDir;
					File output = new File(dir);
					// When outputDir is not an existing directory, output stays as outputDir
					// itself, so each match is written to that one path as a file.
					if(output.isDirectory()){
						FileUtils.ensureParentDirs(resolvedOutputFile);
						output = new File(resolvedOutputFile);
					}
					// FIXME 在输出路径文件存在情况下，需要有保护机制
					FileOutputStream fos = new FileOutputStream(output);
					int count = 0;
					
					while ((count = zis.read(buffer, 0, BUFFER_SIZE)) != -1)
					{
						fos.write(buffer, 0, count);
					}
					fos.close();
					
					// Holds the absolute path of the last file written. With breakOnMatch false it
					// is the last match; it stays "" if nothing matched.
					outputFile = output.getAbsolutePath();
					if(breakOnMatch)
					{
						break ;
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				fis.close();
				zis.close();
			}
			catch (Exception e)
			{
				
			}
		}
		return outputFile;
    }
    
    /**
     * Closes a non-null stream and swallows any exception from close, so it can run in finally
     * blocks without replacing the original error.
     */
    public static void closeQuietly(InputStream fis) {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception e2) {
					// do nothing
				}
			}
		}
    
    public static void closeQuietly(OutputStream fis) {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception e2) {
					// do nothing
				}
			}
		}
    
    /**
     * Recursively adds folderPath + relativePath, but names entries by relativePath only, so
     * folderPath acts as a base that is not stored in the archive. A file becomes one entry. An
     * empty directory becomes a single entry ending in a separator. A non-empty directory recurses
     * into each child as relativePath + separator + child name.
     */
    private static void addToZip(String folderPath, String relativePath, ZipOutputStream zipOutStream) throws Exception{
			
			Log.v("XZip", "ZipFiles(String, String, ZipOutputStream)");
			// A null stream makes the whole call a no-op.
			if(zipOutStream == null)
				return;
			
			File file = new File(folderPath + relativePath);
			if(file.isFile()){
				ZipEntry zipEntry =  new ZipEntry(relativePath);
				FileInputStream inputStream = new FileInputStream(file);
				zipOutStream.putNextEntry(zipEntry);
				int len;
				byte[] buffer = new byte[4096];
				while((len=inputStream.read(buffer)) != -1)
					zipOutStream.write(buffer, 0, len);
				inputStream.close();
			}
			else {
				String fileList[] = file.list();
				//If equals zero means it is an empty folder
				if(fileList.length <=0){
					// The trailing separator marks the entry as a directory, so an empty folder
					// survives in the archive.
					ZipEntry entry = new ZipEntry(relativePath + File.separator);
					zipOutStream.putNextEntry(entry);
					zipOutStream.closeEntry();
				}
				
				for(int i=0; i< fileList.length; i++)
					addToZip(folderPath, relativePath+File.separator+fileList[i], zipOutStream);
			}
			
			// Closes the entry opened for a file at this level.
			zipOutStream.closeEntry();
	}
    
    /**
     * Each existing path is stored as a flat entry named by FileUtils.getFileName, so directory
     * structure is dropped. Two inputs with the same file name make putNextEntry throw
     * ZipException, which propagates to the caller.
     */
    public static void zipFiles(List<String> filePaths, String outputPath) throws Exception{
       ZipOutputStream zipOutStream = new ZipOutputStream(new FileOutputStream(outputPath));
       // Becomes true once at least one file has been written into the archive.
       boolean success = false;
       for(int i=0; i<filePaths.size(); i++){
    	   String filePath = filePaths.get(i);
    	   if(FileUtils.isExistingFile(filePath)){
    		   if(filePath != null){
     	  			String fileName = FileUtils.getFileName(filePath);
               
               if (fileName != null)
               {
                   ZipEntry zipEntry = new ZipEntry(fileName);
                   FileInputStream inputStream = new FileInputStream(filePath);
                   zipOutStream.putNextEntry(zipEntry);
                   int len;
                   byte[] buffer = new byte[4096];
                   while((len=inputStream.read(buffer)) != -1){
                	   	zipOutStream.write(buffer, 0, len);
                   }
                 
                   zipOutStream.closeEntry();
                   inputStream.close();
               		success = true;
               }
     	  		} 
    	   } 
       }
       // finish writes the central directory, without which the archive cannot be listed or read.
       zipOutStream.finish();
       zipOutStream.close();
       
       // When no input was written, the entry-less archive is deleted and a bare Exception is
       // thrown, so the caller never gets an empty zip.
       if(!success){
    	   FileUtils.deleteFileAtPath(outputPath);
    	   throw new Exception();
       }
    }
    
    /**
     * 从zipfile里解出一个文件, 存储到outputFile中
     * 返回是否解出文件成功
     * @param zipfile 压缩包路径
     * @param outputFile 解出的文件存储路径
     * @param entryName 与压缩包中文件entry的名字完全匹配
     */
    public static boolean extractEntry(String zipfile, String outputFile, String entryName)
    {
    		// An empty name returns false without opening the archive.
    		if ("".equals(entryName)) {
    			return false;
    		}
		FileInputStream fis = null;
		ZipInputStream zis = null;
		byte[] buffer = new byte[BUFFER_SIZE];
		try
		{
			File archive = new File(zipfile);
			fis = new FileInputStream(archive);
			zis = new ZipInputStream(fis);
			ZipEntry ze = null;
			while ((ze = zis.getNextEntry()) != null)
			{
				// Exact name comparison; only the first match is written. outputFile is used as
				// given, without resolveSafePath and without creating parent directories, so a
				// missing parent makes FileOutputStream throw and the call return false.
				if (entryName.equals(ze.getName())) {
					File output = new File(outputFile);
					// FIXME 在输出路径文件存在情况下，需要有保护机制
					FileOutputStream fos = new FileOutputStream(output);
					int count = 0;
					
					while ((count = zis.read(buffer, 0, BUFFER_SIZE)) != -1)
					{
						fos.write(buffer, 0, count);
					}
					fos.close();
					// The finally block still runs on this return, closing both input streams.
					return true;
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				fis.close();
				zis.close();
			}
			catch (Exception e)
			{
				
			}
		}
		// False when nothing matched or any step threw.
		return false;
    }
    
    /**
     * 把字节流压成zip, 并返回这个字节流
     */
    public static byte[] wrapBytesInZip(byte[] bytes) throws IOException {
			ByteArrayOutputStream outputStream = null;
			ZipOutputStream zipOutStream = null;
			byte[] ret = null;
			try {
				outputStream = new ByteArrayOutputStream();
				zipOutStream = new ZipOutputStream(outputStream);
				// The single entry is literally named "zip", so readers must look it up by that
				// name.
				ZipEntry zipEntry =  new ZipEntry("zip");
				zipEntry.setSize(bytes.length);
				zipOutStream.putNextEntry(zipEntry);
				zipOutStream.write(bytes);
				zipOutStream.closeEntry();
				// The stream must be closed before toByteArray, because the central directory is
				// written only on finish or close; bytes taken earlier would form an incomplete
				// archive.
				zipOutStream.close();
				ret = outputStream.toByteArray();
				outputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Null on failure; for example, a null input throws at bytes.length inside the try and
			// yields null.
			return ret;
	}

	/**
	 * Canonicalises both the candidate path and the base directory and returns the canonical
	 * candidate, so callers write to the resolved location. For example, base "/data/out/" with
	 * entry "../x" resolves to "/data/x" and throws. A path equal to the base itself also passes.
	 */
	private static String resolveSafePath(String unsafePath, String outputDir) throws IOException {
		String resolvedOutputFile = new File(unsafePath).getCanonicalPath();
		String canonicalPath = new File(outputDir).getCanonicalPath();
		// Canonical paths resolve ".." and symbolic links, so an entry such as "../x" cannot pass
		// this test. The prefix must be followed by a separator, so a sibling directory whose name
		// begins with the target's name does not pass.
		if (!resolvedOutputFile.equals(canonicalPath) && !resolvedOutputFile.startsWith(canonicalPath.endsWith(File.separator) ? canonicalPath : canonicalPath + File.separator)) { 
			// IllegalStateException is unchecked, so handlers catching only IOException do not
			// stop it; in extractFolder it propagates to the caller, and in the unzip methods it
			// reaches the outer catch and yields false.
			throw new IllegalStateException("File is outside extraction target directory."); 
		}
		return resolvedOutputFile;
	}
    /**
     *  从zipfile里解出路径前缀为entryName的文件到输出路径output中
     * 返回是否解出文件成功
     * @param outputDir 输出文件的目录
     * @param entryName 用来匹配的压缩包里文件的路径前缀
     */
    public static boolean extractEntriesWithPrefix(String zipfile, String outputDir, String entryName)
    {
		FileInputStream fis = null;
		ZipInputStream zis = null;
		byte[] buffer = new byte[BUFFER_SIZE];
		boolean success = false;
		try
		{
			File archive = new File(zipfile);
			fis = new FileInputStream(archive);
			zis = new ZipInputStream(fis);
			ZipEntry ze = null;
			String resolvedOutputFile;
			while ((ze = zis.getNextEntry()) != null)
			{
				// The containment check runs for every entry, including those not matching the
				// prefix, so any entry resolving outside outputDir ends the whole call with false.
				resolvedOutputFile = resolveSafePath(outputDir + ze.getName(), outputDir);
				// Plain string prefix on the raw entry name: "assets/" selects both "assets/a.png"
				// and "assets/sub/b.png".
				if (ze.getName().startsWith(entryName) && !ze.isDirectory())
				{
					// 有可能是目录
					String dir = outputDir;
					File output = new File(dir);
					// As in the regex variant, a non-directory outputDir is written to directly as
					// one file.
					if(output.isDirectory()){
						FileUtils.ensureParentDirs(resolvedOutputFile);
						output = new File(resolvedOutputFile);
					}
					// FIXME 在输出路径文件存在情况下，需要有保护机制
					FileOutputStream fos = new FileOutputStream(output);
					int count = 0;
					
					while ((count = zis.read(buffer, 0, BUFFER_SIZE)) != -1)
					{
						fos.write(buffer, 0, count);
					}
					fos.close();
				}
			}
			// Set only after every entry has been processed; on any exception the result is false,
			// but files already written stay on disk.
			success = true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				fis.close();
				zis.close();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return success;
    }
    
    /**
     * 字节流压成gz返回
     */
    public static byte[] gzipCompress(byte[] bytes) {
			ByteArrayOutputStream outputStream = null;
			GZIPOutputStream gzipOutputStream = null;
			byte[] ret = null;
			try {
				outputStream = new ByteArrayOutputStream();
				// 使用默认缓冲区大小创建新的输出流
				gzipOutputStream = new GZIPOutputStream(outputStream);
				gzipOutputStream.write(bytes);
				// finish writes the gzip trailer (CRC and length) so the array is a complete gzip
				// stream.
				gzipOutputStream.finish();
				gzipOutputStream.close();
				ret = outputStream.toByteArray();
				outputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return ret;

	}
    
    /**
     * 解压zip文件包中文件夹的方法
     * 
     * @param zipFileName
     *            压缩包的文件名
     * @param fileOutputDirectory
     *            文件夹-解压到哪个文件夹下
     * @param parentFolder
     *            父文件夹名称，比如文件夹名称为x001,那么在压缩包中的名称格式如下:x001/或x001/a.txt
     */
    
    public static final boolean extractFolder(String zipFileName, String fileOutputDirectory,
                    String parentFolder)
    {
    	// The output directory is created first when missing; mkdirs failure is not checked.
    	File zipFile = new File(zipFileName);
        File file = new File(fileOutputDirectory);
        if (!file.exists())
        {
            file.mkdirs();
        }
        ZipFile zFile = null;
        try
        {
            // A failure to open the archive returns false before anything is written.
            zFile = new ZipFile(zipFile);
        } 
        catch (ZipException e)
        {
            e.printStackTrace();
            return false;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
        boolean isSuccess = true;
        ArrayList<File> fileArr = new ArrayList<File>();
        // Normalises the folder name, e.g. "x001" becomes "x001/", so it can be matched against
        // directory entry names.
        if(!parentFolder.endsWith("/"))
            parentFolder = parentFolder + "/";
        // Starts as parentFolder and changes to the full name of a directory entry ending in it,
        // e.g. "root/x001/". File entries are written only if their name contains this value
        // anywhere. Because enumeration follows central-directory order, a file listed before its
        // directory entry is compared against the earlier value.
        String zippedFolderName = parentFolder;
        Enumeration<?> entryEnum = zFile.entries();
        try
        {
            while (entryEnum.hasMoreElements())
            {
                ZipEntry entry = (ZipEntry) entryEnum.nextElement();
                BufferedOutputStream bos = null;
                InputStream ins = zFile.getInputStream(entry);
                String zipFileName2 = entry.getName();
                // 去掉第一级目录
                String relativeName = zipFileName2.substring(zipFileName2.indexOf('/')+1);

                // Strips the first path component: "root/x001/a.txt" becomes "x001/a.txt" under
                // fileOutputDirectory. A name with no '/' is kept whole, since indexOf gives -1
                // and substring(0) is the full name.
                String resolvedPath = resolveSafePath(fileOutputDirectory + File.separator + relativeName, fileOutputDirectory + File.separator);
                // The resolved path is used as it is, after the containment check.
                String entryFilePath = resolvedPath;
                // Parent directories are created for every entry, including those later skipped.
                FileUtils.ensureParentDirs(entryFilePath);

                File entryFile = new File(entryFilePath);
                if (entry.isDirectory())
                {
                    // 是否压缩包内父文件夹所包含的文件
                    if(zipFileName2.endsWith(parentFolder))
                    {
                        zippedFolderName = zipFileName2;
                    }
                }
                else if(zipFileName2.indexOf(zippedFolderName) >= 0) 
                {
                    System.out.println(zipFileName2+"  "+zippedFolderName);

                    bos = new BufferedOutputStream(new FileOutputStream(
                            entryFile));
                    int b = 0;
                    byte buffer[] = new byte[4096];
                    // Stops on a non-positive count; with a non-empty buffer read only returns -1
                    // at end of data.
                    while ((b = ins.read(buffer)) > 0)
                    {
                       bos.write(buffer, 0, b);
                    }
                    fileArr.add(entryFile);
                    ins.close();
                    bos.close();
                }
            }
        } 
        catch (IOException e)
        {
            e.printStackTrace();
            isSuccess = false;
        }
        // On an IOException, files recorded in fileArr are deleted; directories already created
        // are left in place.
        if(!isSuccess)
        {
            // 删除已解压的文件
            for(int i=0, size = fileArr.size(); i<size; i++)
            {
                File currentFile = fileArr.get(i);
                if(currentFile.exists())
                {
                    currentFile.delete();
                }
            }
        }
        try
        {
            zFile.close();
        } 
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return isSuccess;
    }

    
    /**
     * 字节流由gz解压
     */
    public static byte[] gzipDecompress(byte[] input) {
			ByteArrayOutputStream outputStream = null;
			byte[] ret = null;
			try {
				// A stream without a valid gzip header makes the GZIPInputStream constructor
				// throw, and the method returns null.
				ByteArrayInputStream inputStream = new ByteArrayInputStream(input);
				GZIPInputStream gzipInputStream = new GZIPInputStream(inputStream);
				byte[] buffer = new byte[1024];
				outputStream = new ByteArrayOutputStream();
				int count = 0;
				while ((count = gzipInputStream.read(buffer, 0, buffer.length)) != -1) {
					outputStream.write(buffer, 0, count);
				}
				// Taken after the loop reaches end of data, so the array holds the whole
				// decompressed content.
				ret = outputStream.toByteArray();
				outputStream.flush();
				outputStream.close();
				gzipInputStream.close();
				inputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return ret;
	}
    
    /**
     * Returns the field itself; the next unzip call on this instance clears it.
     */
    public final ArrayList<String> getUnzippedFiles() {
			return unzippedFiles;
		}
    
    // 将zip流解压到destPath目录下
    public final boolean unzipStream(InputStream zipStream, String destPath, boolean isOverWrite)
    {
    	// A null stream or a null or empty destPath returns false without reading anything.
    	if(zipStream == null || destPath == null) {
        return false;
    	}
			if("".equals(destPath)) {
				return false;
			}
			byte[] buffer = new byte[BUFFER_SIZE];
			
			// result turns false on any error. success turns true once any entry is handled: a
			// directory, a skipped existing file or a written file. Both must hold, so an archive
			// with no entries returns false.
			boolean result = true;
			boolean success = false;
			unzippedFiles.clear();
			try {
				ZipInputStream zipIn = new ZipInputStream(zipStream);
				ZipEntry ze = null;
				while ((ze = zipIn.getNextEntry()) != null) {
					String zipFolder = destPath + File.separator;
					try {
						// destPath plus separator is the containment base, so entries resolve
						// under the destination directory.
						String resolvedOutputFile = resolveSafePath(destPath + File.separator + ze.getName(), zipFolder);
						File entryFile = new File(resolvedOutputFile);
						// Directory entries only create the directory; a mkdirs failure is logged
						// and extraction continues.
						if (ze.isDirectory()) {
							if (!entryFile.exists()) {
								boolean createSuccess = entryFile.mkdirs();
								if (!createSuccess) {
									Logger.error("LOG", "unzipFile mkDirs " + "Fail");
								}
							}
							success = true;
							continue;
						}

						// Existence is read once, before any delete, and drives both branches
						// below.
						boolean isFileExists = entryFile.exists();
						// When isOverWrite is false, an existing file is kept as it is.
						if (!isOverWrite && isFileExists) {
							success = true;
							continue;
						}
						// With overwrite on, the old file is replaced by a new empty one before
						// writing.
						if (isOverWrite && isFileExists) {
							entryFile.delete();
							entryFile.createNewFile();
						}
						// New files get their parent directories here, because a directory entry
						// may be absent or come after its files.
						if (!isFileExists) {
							File parentFile = entryFile.getParentFile();
							parentFile.mkdirs();
							entryFile.createNewFile();
						}

						FileOutputStream output = new FileOutputStream(entryFile);
						int count = 0;
						while ((count = zipIn.read(buffer, 0, BUFFER_SIZE)) != -1) {
							output.write(buffer, 0, count);
						}
						output.close();
						unzippedFiles.add(entryFile.getAbsolutePath());
						success = true;
					} catch (IOException e) {
						e.printStackTrace();
						result = false;
						break;
					}
				}
				zipIn.close();
				// The caller's stream is closed as well, so it cannot be read again afterwards.
				zipStream.close();
			} catch (Exception e) {
				e.printStackTrace();
				result = false;
			}
			return result && success;
    }
    // 解压zipPath到outputDir, 其中.apk文件改名为id + ".jar"
    public boolean unzipEntriesTo(String UPKname, String id, String zipPath, String outputDir, boolean isOverWrite) {
        
        byte[] buffer = new byte[BUFFER_SIZE];
        
        boolean result = true;
        boolean success = false;
        unzippedFiles.clear();
        try {
            File archive = new File(zipPath);
            FileInputStream fis = new FileInputStream(archive);
            ZipInputStream zipIn = new ZipInputStream(fis);

            ZipEntry ze = null;
            // Avoids a doubled separator when outputDir already ends with one.
            String prefix = outputDir + File.separator;
            if (!TextUtils.isEmpty(outputDir) && outputDir.endsWith(File.separator)) {
                prefix = outputDir;
            }
           while ((ze = zipIn.getNextEntry()) != null) {
                
                String zipFolder = prefix;
                String zipEntryFileName = ze.getName();
                // Any entry ending in ".apk", even in a subdirectory, is renamed to id + ".jar" at
                // the top of outputDir: "libs/plugin.apk" with id "p1" becomes outputDir +
                // "p1.jar". Several apk entries map to that one file; with overwrite off only the
                // first is written.
                if (zipEntryFileName.endsWith(".apk")) {
                    String entryName = id + ".jar";
                    // apk文件改名为id.jar
                    zipEntryFileName = entryName;
                }
                try {
                    String resolvedOutputFile = resolveSafePath(prefix + zipEntryFileName, zipFolder);
                    File entryFile = new File(resolvedOutputFile);
                    if (ze.isDirectory()) {    //如果是一个目录必须先创建完成
                        if (!entryFile.exists()) {
                            boolean createSuccess = entryFile.mkdirs();
                            if (!createSuccess) {
                                Logger.error("LOG", "unzipFile mkDirs " + "Fail");
                            }
                        }
                        success = true;
                        continue;
                    }
                    
                   
                    boolean isFileExists = entryFile.exists();
                    // With overwrite off, an existing file counts as handled and is left
                    // unchanged.
                    if (!isOverWrite && isFileExists) {
                        success = true;
                        continue;
                    }
                    if (isOverWrite && isFileExists) {
                        entryFile.delete();
                        entryFile.createNewFile();
                    }
                    // 首先创建父文件夹
                    if (!isFileExists) {
                        File parentFile = entryFile.getParentFile();
                        parentFile.mkdirs();                                // 这里建立全路径的目录
                        entryFile.createNewFile();
                    }
                    
                    FileOutputStream output = new FileOutputStream(entryFile);
                    int count = 0;
                    while ((count = zipIn.read(buffer, 0, BUFFER_SIZE)) != -1) {
                        output.write(buffer, 0, count);
                    }
                    output.close();
                    unzippedFiles.add(entryFile.getAbsolutePath());
                    success = true;
                } catch (IOException e) {
                    e.printStackTrace();
                    result = false;
                    break;
                }
            }
            zipIn.close();
            fis.close();
           
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        // True only if no error occurred and at least one entry was handled.
        return result && success;
    }
    public boolean unzipFile(String unzipDir, String targetPath, boolean isOverWrite) {
           
			byte[] buffer = new byte[BUFFER_SIZE];
			
			boolean result = true;
			boolean success = false;
			unzippedFiles.clear();
			try {
				// unzipDir is opened as the archive file; targetPath is the extraction root.
				File archive = new File(unzipDir);
				FileInputStream fis = new FileInputStream(archive);
				ZipInputStream zipIn = new ZipInputStream(fis);
				ZipEntry ze = null;
				String prefix = targetPath + File.separator;
				FileOutputStream fos = null;
				while ((ze = zipIn.getNextEntry()) != null) {
					// The check sits outside the inner try, so an outside entry ends extraction
					// through the outer catch with false.
					String resolvedOutputFile = resolveSafePath(prefix + ze.getName(), prefix);
					File entryFile = new File(resolvedOutputFile);
					try {
						if (ze.isDirectory()) { // 如果是一个目录必须先创建完成
							if (!entryFile.exists()) {
								boolean createSuccess = entryFile.mkdirs();
								if (!createSuccess) {
									Logger.error("LOG", "unzipFile mkDirs " + "Fail");
								}
							}
							success = true;
							continue;
						}

						boolean isFileExists = entryFile.exists();
						if (!isOverWrite && isFileExists) {
							success = true;
							continue;
						}
						if (isOverWrite && isFileExists) {
							entryFile.delete();
							entryFile.createNewFile();
						}
						// 首先创建父文件夹
						if (!isFileExists) {
							File parentFile = entryFile.getParentFile();
							parentFile.mkdirs(); // 这里建立全路径的目录
							entryFile.createNewFile();
						}

						// fos is reused across iterations and closed in the finally below after
						// each entry.
						fos = new FileOutputStream(entryFile);
						int count = 0;
						while ((count = zipIn.read(buffer, 0, BUFFER_SIZE)) != -1) {
							fos.write(buffer, 0, count);
						}
						unzippedFiles.add(entryFile.getAbsolutePath()); // 向类中添加文件成员文件名。
						success = true;
					} catch (IOException e) {
						e.printStackTrace();
						result = false;
						break;
					} finally {
						// Also runs on continue and break, so every written stream is closed
						// before the next entry.
						FileUtils.closeQuietly(fos);
					}
				}

				zipIn.close();
				fis.close();
			} catch (Exception e) {
				e.printStackTrace();
				result = false;
			}
			// True only if no error occurred and at least one entry was handled.
			return result && success;
    }
    
    
}
