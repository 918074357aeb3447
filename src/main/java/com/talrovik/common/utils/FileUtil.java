/*
 * Static helpers for the local file system: reading a text file as lines or as one string,
 * overwriting or appending text in the default or a named charset, renaming, moving and deleting
 * files, splitting path strings into directory, name and extension, packing files into a zip,
 * unpacking a zip stream, and copying a remote text resource to disk. Paths are mostly built by
 * string concatenation with File.separator, so the path helpers getPath, getFileName and
 * getPathByRemoveSeparator decide where each operation lands. Both toZip overloads pass absolute
 * file names to toSerializable, which builds the whole archive in memory before it is written. The
 * three toUnZip overloads end in the stream-based one, which checks each entry with
 * isInsideDirectory and can rename it with getNewFileName. Most write, rename and delete methods
 * ignore their exceptions and return results, so they return normally whether or not the disk
 * changed.
 */
package com.talrovik.common.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.apache.log4j.Logger;
import org.apache.struts.upload.FormFile;

public class FileUtil {
    /**
     * Used only by getFileRowsByFormFile and fileIsExist.
     */
    private final static Logger logger = Logger.getLogger(FileUtil.class);
    /**
     * Chunk size in bytes (100 × 1024) for every copy loop and for the BufferedOutputStream
     * wrappers in the save and unzip methods.
     */
    private static final int    BUFFER = 102400;

    public static void main (String args[]) {
    	// The directory ends in a backslash because appendContent joins path and filename with no
    	// separator of its own.
    	appendContent("testsssss.txt", "d:\\sdfsdf\\bsdfsd\\sdfsdf\\", "test");

    }

    /**
     * Walks dir recursively in the order FileModifyTimeCompare gives. Every directory the filter
     * returns is descended into, and every other entry gets a resized copy beside it. For example,
     * "/pics/a.jpg" yields "/pics/little_a.jpg" through PictureUtilities.resizePic. A dir that is
     * not a directory throws. Any exception from a deeper level stops the whole walk.
     */
    public static void resizePicInDir (String dir,String oldExtName, int newWidth, int newHeight) throws Exception {
        File file = new File(dir);
        if (file.isDirectory()) {
            CommonFileNameFilter fileNameFilter = new CommonFileNameFilter();

            fileNameFilter.setArrFileExtName(new String[] { oldExtName });
            fileNameFilter.setContainDir(true);

            File[] files = file.listFiles(fileNameFilter);
            FileModifyTimeCompare compare = new FileModifyTimeCompare();
            Arrays.sort(files,compare);

            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    resizePicInDir(files[i].getAbsolutePath(),oldExtName,newWidth,newHeight);
                } else {
                    // getPath needs the absolute path so that a File.separator is present to split
                    // on.
                    String newdir = getPath(files[i].getAbsolutePath());
                    String newFileName = new StringBuffer("little_").append(getFileName(files[i].getAbsolutePath())).toString();
                    newFileName = new StringBuffer(newdir).append(File.separator).append(newFileName).toString();
                    PictureUtilities.resizePic(files[i].getAbsolutePath(),newFileName,newWidth,newHeight);
                }
            }
        } else {
            throw new Exception("dir is not directory!");
        }
    }

    /**
     * Uses the same filtered, sorted, recursive walk as resizePicInDir. It gives each matched file
     * the extension newExtName through reNamebyReplaceExt. Subdirectories are renamed only if
     * reNamebyReplaceExt is called on them, which happens only when the filter returns them and
     * isDirectory is false.
     */
    public static void reAllFileNameInDir (String dir,String oldExtName, String newExtName) throws Exception {
        File file = new File(dir);
        if (file.isDirectory()) {
            CommonFileNameFilter fileNameFilter = new CommonFileNameFilter();

            fileNameFilter.setArrFileExtName(new String[] { oldExtName });
            fileNameFilter.setContainDir(true);

            File[] files = file.listFiles(fileNameFilter);
            FileModifyTimeCompare compare = new FileModifyTimeCompare();
            Arrays.sort(files,compare);

            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    reAllFileNameInDir(files[i].getAbsolutePath(),oldExtName,newExtName);
                } else {
                    reNamebyReplaceExt(files[i].getAbsolutePath(),newExtName);
                }
            }
        } else {
            throw new Exception("dir is not directory!");
        }
    }

    /**
     * Returns a 14-digit local timestamp, from the four-digit year down to the second. A new
     * formatter is made on each call, so calls from several threads share no formatter state.
     */
    public static String getTime() {
        java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat(
            "yyyyMMddHHmmss");
        return formatter.format(new Date());
    }

    /**
     * 读取文件内容
     * @param filename
     * @return
     */
    public static Collection getFileRows (String filename) {
        // Returns the file's lines in order, read with the platform default charset. Lines that
        // are empty or only whitespace are dropped, and kept lines keep their own spaces. A
        // missing file or any read error returns null rather than an empty collection.
        Collection list = new ArrayList();
        File file = new File(filename);
        String line = null;

        try {
            BufferedReader bfr = new BufferedReader(new FileReader(file));

            while ((line = bfr.readLine()) != null) {
                if (line.trim().equals("")) {
                    continue;
                }

                list.add(line);
            }

            bfr.close();
        } catch (Exception ex) {
            return null;
        }

        return list;
    }

    public static Collection getFileRowsByFormFile (FormFile formFile) {
        // Reads the uploaded file line by line in the platform default charset and skips lines
        // that StringUtils.isEmpty accepts. Unlike getFileRows, it logs an error and returns the
        // lines read so far, so the result is never null.
        Collection list = new ArrayList();
        String line = null;

        try {
            BufferedReader bfr = new BufferedReader(new InputStreamReader(formFile.getInputStream()));

            while ((line = bfr.readLine()) != null) {
                if (StringUtils.isEmpty(line)) {
                    continue;
                }

                list.add(line);
            }

            bfr.close();
        } catch (Exception e) {
            logger.error("getFileRowsByFormFile(FormFile)", e);
        }

        return list;
    }

    /**
     * 文件是否存在
     * @param fileName
     * @return
     */
    public static boolean fileIsExist (String fileName) {
        // Returns true only for a path that exists and is not a directory. A directory gives false
        // even though it exists.
        File file = new File(fileName);

        if (logger.isInfoEnabled()) {
            logger.info(new StringBuffer("fileIsExist() - ").append(file.isDirectory()).toString());
        }

        if (file.isDirectory()) {
            return false;
        }

        return file.exists();
    }

    /***
     * 获取文件的内容
     * @param fileName
     * @return
     */
    public static String getFileContent (String fileName) {
        // Joins the non-blank lines, each followed by "\n", so "a\r\n\r\nb" becomes "a\nb\n".
        // Blank lines are lost and line endings are normalised. An empty file gives "", and any
        // failure gives null.
        File file = new File(fileName);
        String line = null;
        StringBuffer strBuffer = new StringBuffer();

        try {
            BufferedReader bfr = new BufferedReader(new FileReader(file));

            while ((line = bfr.readLine()) != null) {
                if (line.trim().equals("")) {
                    continue;
                }

                strBuffer.append(line).append("\n");
            }

            bfr.close();
        } catch (Exception ex) {
            return null;
        }

        return strBuffer.toString();
    }

    /**
     * 向文件里写
     * @param filename
     * @param content
     */
    public static void write (String filename, String content) {
        // Replaces the file's content with content plus "\n" in the platform default charset. A
        // null content is written as "null\n" because of String.valueOf. Every exception is
        // ignored.
        try {
            File file = new File(filename);

            if (!file.exists()) {
                file.createNewFile();
            }

            FileOutputStream fileWrite = new FileOutputStream(file, false);

            content = new StringBuffer(String.valueOf(content)).append("\n").toString();
            fileWrite.write(content.getBytes());
            fileWrite.close();
        } catch (Exception e) {
        }
    }

    public static void write (String filename, String content, String characterSet) {
        try {
            File file = new File(filename);

            if (!file.exists()) {
                file.createNewFile();
            }

            content = new StringBuffer(String.valueOf(content)).append("\n").toString();
            // An unknown characterSet throws UnsupportedEncodingException before the file is
            // opened for writing; it is swallowed, so an existing file keeps its content.
            byte[] bytes = content.getBytes(characterSet);
            FileOutputStream fileWrite = new FileOutputStream(file, false);

            fileWrite.write(bytes);
            fileWrite.close();
        } catch (Exception e) {
        }
    }

    /***
     * 将流文件存为本地的文件
     * @param buffer
     * @param filePathName
     * @throws Exception
     */
    public static void save (final byte buffer[], final String filePathName) throws Exception {
        // Both checks run before the file is opened, so a null or empty buffer leaves an existing
        // file untouched. Otherwise the file is truncated and rewritten.
        if (buffer == null) {
            throw new Exception("buffer is null");
        }

        if (buffer.length == 0) {
            throw new Exception("buffer.length is zero");
        }

        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream(filePathName);
            fos.write(buffer);
            fos.close();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * 文件重命名
     * @param fileName  文件名（绝对路径）
     * @param append    追加内容
     */
    public static void reNamebyAppendExt (String fileName, String append) {
        // Appends append to the whole path, so "/d/a.txt" with ".bak" becomes "/d/a.txt.bak". Only
        // an existing, readable file is renamed. The renameTo result is ignored, so a failed
        // rename is silent.
        if (StringUtils.isEmptyString(fileName) || StringUtils.isEmptyString(append)) {
            return;
        }

        File file = new File(fileName);
        String newFileName = new StringBuffer(fileName).append(append).toString();

        if ((file.exists() == true) && (file.canRead() == true)) {
            file.renameTo(new File(newFileName));
        }
    }

    /**
     *  文件重命名
     * @param fileName     文件名（绝对路径）
     * @param newExtName   新的扩展名
     */
    public static void reNamebyReplaceExt (String fileName, String newExtName) {
        if (StringUtils.isEmptyString(fileName) || StringUtils.isEmptyString(newExtName)) {
            return;
        }

        File file = new File(fileName);
        // The stem is cut at the first dot and the new extension added. So "/d/a.tar.gz" with
        // "zip" becomes "/d/a.zip", not "/d/a.tar.zip".
        String newFileName = new StringBuffer(getPath(fileName)).append(File.separator).append(
            getFileNameWithOutExtendName(fileName)).append(".").append(newExtName).toString();

        // A path with no dot at all gives an empty extension, and then the file is not renamed.
        if (!getFileExtendName(fileName).equals("")) {
            if ((file.exists() == true) && (file.canRead() == true)) {
                file.renameTo(new File(newFileName));
            }
        }
    }

    /**
     * 移动文件
     * @param sourceFileName 源文件名（绝对路径）
     * @param toPath         文件要移动到的目录
     */
    public static void moveFile (String sourceFileName, String toPath) {
        // Moves by renaming into toPath and keeps the file name. A trailing separator on toPath is
        // dropped first, so "/to/" and "/to" both give "/to/name". The target directory is not
        // created, and a failed renameTo is silent.
        if (StringUtils.isEmptyString(sourceFileName) || StringUtils.isEmptyString(toPath)) {
            return;
        }

        File file = new File(sourceFileName);

        if ((file.exists() == true) && (file.canRead() == true)) {
        } else {
            return;
        }

        String fileName = getFileName(sourceFileName);
        String toFileName = new StringBuffer(getPathByRemoveSeparator(toPath)).append(File.separator)
                                                                              .append(fileName)
                                                                              .toString();
        File toFile = new File(toFileName);

        file.renameTo(toFile);
    }

    /**
     * 得到文件的路径
     * @param fileName              文件名（绝对路径）
     * @return
     */
    public static String getPath (String fileName) {
        // Returns the text before the last File.separator, without it, so "/d/e/a.txt" gives
        // "/d/e". The caller must pass a name that contains File.separator, since lastIndexOf -1
        // makes substring throw StringIndexOutOfBoundsException. An empty or null name gives "",
        // as StringUtils.isEmptyString decides.
        if (!StringUtils.isEmptyString(fileName)) {
            return fileName.substring(0,fileName.lastIndexOf(File.separator));
        }

        return "";
    }

    /**
     * 得到文件名(mbcfgwww.xml)
     * @param fileName  文件名（绝对路径）
     * @return
     */
    public static String getFileName (String fileName) {
        if (!StringUtils.isEmptyString(fileName)) {
            // Takes the later of File.separator and "/", so "c:\\x/b.xml" gives "b.xml" on
            // Windows. With neither present the index is -1, and the whole string is returned.
            int lastIndex1 = fileName.lastIndexOf(File.separator);
            int lastIndex2 = fileName.lastIndexOf("/");
            int lastIndex = Math.max(lastIndex1, lastIndex2);

            return fileName.substring(lastIndex + 1);
        }

        return "";
    }

    /**
     * 得到带有关键字的新文件名
     * @param fileName     文件名（绝对路径）
     * @return
     */
    public static String getNewFileName (String fileName) {
        String mydate;

        // Inserts a 12-digit timestamp (two-digit year to seconds) before the last dot, so "a.txt"
        // becomes "a-" followed by 12 digits and ".txt". A bare name without a dot gets the
        // timestamp at its end. Two calls in the same second give the same name.
        java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat("yyMMddHHmmss");
        java.util.Date currentTime = new java.util.Date();
        mydate = formatter.format(currentTime);

        // Index where the file name starts: the string length minus the name length. A dot before
        // it lies in a directory, so for "/d.v/a" the dot at 2 is below 5 and the timestamp goes
        // at the end: "/d.v/a-" plus digits.
        int dot = fileName.lastIndexOf(".");
        if (dot < fileName.length() - getFileName(fileName).length()) {
            dot = fileName.length();
        }
        String newFileName = new StringBuffer(fileName.substring(0, dot))
                .append("-")
                .append(mydate)
                .append(fileName.substring(dot)).toString();

        return newFileName;

    }

    /**
     * 得到文件的扩展名
     * @param fileName  文件名（绝对路径）
     * @return
     */
    public static String getFileExtendName (String fileName) {
        // Returns the text after the last dot, so "a.tar.gz" gives "gz" and a string with no dot
        // gives "".
        if (!StringUtils.isEmptyString(fileName)) {
            if (fileName.indexOf(".") != -1) {
                return fileName.substring(fileName.lastIndexOf(".") + 1);
            }

            return "";
        }

        return "";
    }

    /**
     *  输入文件流
     */
    public InputStream getInputStream (String filename) {
        // Instance method. It returns null when the file cannot be opened. The caller owns the
        // returned stream and must close it.
        InputStream inputStream = null;

        try {
            inputStream = new FileInputStream(new File(filename));
        } catch (FileNotFoundException e) {
        }

        return inputStream;
    }

    /**
     * 得到文件名不带扩展名（abc）
     * @param fileName
     * @return
     */
    public static String getFileNameWithOutExtendName (String fileName) {
        // Cuts the bare file name at its first dot, so "/d/a.tar.gz" gives "a" and ".profile"
        // gives "".
        if (!StringUtils.isEmptyString(fileName)) {
            String tmpFileName = getFileName(fileName);

            if (tmpFileName.indexOf(".") != -1) {
                return tmpFileName.substring(0,tmpFileName.indexOf("."));
            }

            return tmpFileName;
        }

        return "";
    }

    /**
     * 将多个文件按原文件名压缩成zip
     * @param fromFileName zip包里面所有的文件名称 （绝对路径）
     * @param toFileName  要生成的zip包的名称
     * @throws IOException
     */
    public static void toZip (String[] fromFileName, String toFileName)
                       throws IOException {
        // Creates the zip's parent directory through MakeDir if needed, then writes the archive
        // that toSerializable built in memory. Inputs that are missing or unreadable are left out,
        // so the zip can have no entries.
        String path = getPath(toFileName);
        File pathFile = new File(path);

        if (!pathFile.exists()) {
            com.talrovik.common.utils.MakeDir.execute(path);
        }

        FileOutputStream fos = new FileOutputStream(toFileName);

        fos.write(toSerializable(fromFileName));
        fos.close();
    }

    /**
     * 将多个文件按为新的文件名压缩成zip
     * @param path         存放zip包里面所有的文件的 目录（绝对路径）
     * @param fromFileName zip包里面所有的文件名称 （相对路径）
     * @param toFileName   要生成的zip包的名称  （相对路径）
     * @throws IOException
     */
    public static void toZip (String path, String[] fromFileName, String toFileName)
                       throws IOException {
        // The inputs are resolved under path with any trailing separator removed, so "/d/" with
        // "a.txt" reads "/d/a.txt". The zip is written to path joined with toFileName.
        String filePath = getPathByRemoveSeparator(path);
        File pathFile = new File(filePath);

        if (!pathFile.exists()) {
            com.talrovik.common.utils.MakeDir.execute(filePath);
        }

        String[] fileName = new String[fromFileName.length];

        for (int i = 0; i < fileName.length; i++) {
            fileName[i] = new StringBuffer(filePath).append(File.separator)
                                                    .append(fromFileName[i])
                                                    .toString();
        }

        FileOutputStream fos = new FileOutputStream(new StringBuffer(String.valueOf(path)).append(File.separator)
                                                                          .append(toFileName)
                                                                          .toString());

        fos.write(toSerializable(fileName));
        fos.close();
    }

    /**
     * 用文件名来解压zip包(解压路径即为文件的所在路径)
     * @param zipFileName     zip包文件名
     * @return               文件的长名称集合
     * @throws IOException
     */
    public static Collection toUnZip (String zipFileName) throws Exception {
        // Extracts next to the zip and keeps the entry names.
        return toUnZip(zipFileName,false);
    }

    /**
     * 用文件名来解压zip包(解压路径即为文件的所在路径)
     * @param zipFileName     zip包文件名
     * @param isUseNewName   是否需要重命名文件
     * @return               文件的长名称集合
     * @throws IOException
     */
    public static Collection toUnZip (String zipFileName, boolean isUseNewName)
                               throws Exception {
        // The zip must exist and be readable, otherwise an IOException is thrown. Entries are
        // written into the zip's own directory. The FileInputStream opened here is closed when the
        // stream-based overload closes its ZipInputStream.
        File file = new File(zipFileName);

        if ((file.exists() == true) && (file.canRead() == true)) {
        } else {
            throw new IOException(new StringBuffer("file :").append(zipFileName)
                                                            .append("can find or read!")
                                                            .toString());
        }

        String path = getPath(zipFileName);
        InputStream fis = new FileInputStream(file);

        return toUnZip(path,fis,isUseNewName);
    }

    /**
     * 得到去除最后一个分隔符后的字符串(c://document//ggg//)
     * @param path
     * @return
     */
    public static String getPathByRemoveSeparator (String path) {
        // Removes exactly one trailing File.separator, so "/d/e/" gives "/d/e" and "/" gives "". A
        // null or empty path gives "".
        if ((path == null) || path.equals("")) {
            return "";
        }

        boolean isContainSeparator = false;

        isContainSeparator = (path.lastIndexOf(File.separator) == path.length() - 1);

        if (isContainSeparator == true) {
            return path.substring(0,path.length() - 1);
        }

        return path;
    }

    /**
     * 将文件存放到指定的目录和名称的文件中
     * @param String path  存放的目录（绝对路径）
     * @param String filename 存放的文件名
     * @throws Exception
     */
    public static void saveFile (byte[] bts, String path, String fileName)
                          throws Exception {
        ByteArrayInputStream bis = null;
        BufferedOutputStream dest = null;

        try {
            // A null bts makes this constructor throw NullPointerException before any directory or
            // file is created.
            bis = new ByteArrayInputStream(bts);

            // Creates the target directory when needed and copies bts into path/fileName in
            // BUFFER-sized chunks. Exceptions inside the try reach the caller.
            byte data[] = new byte[BUFFER];
            String destFileName = null;
            File dir = new File(path);

            if (!dir.exists()) {
                dir.mkdirs();
            }

            boolean isContainSeparator = false;

            // An absolute path ends in a separator only at a file-system root, so the check keeps
            // "/" from becoming "//name" while "/d" becomes "/d/name".
            isContainSeparator = (dir.getAbsolutePath().lastIndexOf(File.separator) == (dir.getAbsolutePath()
                                                                                           .length() - 1));
            destFileName = new StringBuffer(dir.getAbsolutePath()).append(isContainSeparator
                                                                          ? ""
                                                                          : File.separator)
                                                                  .append(fileName)
                                                                  .toString();

            FileOutputStream fos = new FileOutputStream(destFileName);

            dest = new BufferedOutputStream(fos,BUFFER);

            int count;

            while ((count = bis.read(data,0,BUFFER)) != -1) {
                dest.write(data,0,count);
            }

            dest.flush();
        } finally {
            // The input is closed first and then the buffered output, which flushes again and
            // closes the file. An IOException from either close is ignored.
            try {
                if (bis != null) {
                    bis.close();
                }

                if (dest != null) {
                    dest.close();
                }
            } catch (java.io.IOException ex) {
            }
        }
    }

    /**
     * 将文件存放到指定的目录和名称的文件中
     * @param String path  存放的目录（绝对路径）
     * @param String filename 存放的文件名
     * @throws Exception
     */
    public static void saveFile (String path, InputStream is, String fileName)
                          throws Exception {
        // Same as the byte-array overload but reads from is. The finally block closes is through
        // bis, so the caller's stream is closed after the call.
        BufferedInputStream bis = null;
        BufferedOutputStream dest = null;

        try {
            bis = new BufferedInputStream(is);

            byte data[] = new byte[BUFFER];
            String destFileName = null;
            File dir = new File(path);

            if (!dir.exists()) {
                dir.mkdirs();
            }

            boolean isContainSeparator = false;

            isContainSeparator = (dir.getAbsolutePath().lastIndexOf(File.separator) == (dir.getAbsolutePath()
                                                                                           .length() - 1));
            destFileName = new StringBuffer(dir.getAbsolutePath()).append(isContainSeparator
                                                                          ? ""
                                                                          : File.separator)
                                                                  .append(fileName)
                                                                  .toString();

            FileOutputStream fos = new FileOutputStream(destFileName);

            dest = new BufferedOutputStream(fos,BUFFER);

            int count;

            while ((count = bis.read(data,0,BUFFER)) != -1) {
                dest.write(data,0,count);
            }

            dest.flush();
        } finally {
            try {
                if (bis != null) {
                    bis.close();
                }

                if (dest != null) {
                    dest.close();
                }
            } catch (java.io.IOException ex) {
            }
        }
    }

    /**
     * 根据文件流来解析zip包
     * @param path           解压文件存放的路径
     * @param inputStream    zip包的文件流
     * @param isUseNewName   是否需要重命名文件
     * @return               文件的路径集合
     * @throws IOException
     */
    public static Collection toUnZip (String path, InputStream inputStream, boolean isUseNewName)
                               throws IOException {
        // Each file entry is written under path and its target path is added to the returned list;
        // a folder entry is only created. Entries whose resolved path leaves path are skipped.
        Collection list = new ArrayList();
        ZipInputStream zis = null;

        try {
            BufferedOutputStream dest = null;

            zis = new ZipInputStream(new BufferedInputStream(inputStream));

            ZipEntry entry = null;

            while ((entry = zis.getNextEntry()) != null) {
                String entryName = entry.getName();
                String fileName = null;

                // Everything up to the first "/" is dropped, so "top/sub/a.txt" is written as
                // "sub/a.txt" under path and a single root folder is flattened. A name without "/"
                // is kept as it is.
                if (entryName.lastIndexOf("/") != -1) {
                    fileName = entryName.substring(entryName.indexOf("/") + 1);
                } else {
                    fileName = entryName;
                }

                // Runs before any directory or file is created for the entry. The root folder
                // entry "top/" becomes "" and resolves to path itself, so it is accepted.
                if (!isInsideDirectory(new File(path), fileName)) {
                    continue;
                }

                if (entry.isDirectory()) {
                    new File(path, fileName).mkdirs();
                    continue;
                }

                byte data[] = new byte[BUFFER];
                String destFileName = null;

                try {
                    File dir = new File(path);

                    if (!dir.exists()) {
                        dir.mkdirs();
                    }

                    boolean isContainSeparator = false;

                    isContainSeparator = (dir.getAbsolutePath().lastIndexOf(File.separator) == (dir.getAbsolutePath()
                                                                                                   .length() -
                        1));
                    destFileName = new StringBuffer(dir.getAbsolutePath()).append(isContainSeparator
                                                                                  ? ""
                                                                                  : File.separator)
                                                                          .append(fileName)
                                                                          .toString();

                    // The parent directories of a nested entry are created; a failure to write
                    // reaches the caller.
                    new File(destFileName).getParentFile().mkdirs();
                    FileOutputStream fos = new FileOutputStream(destFileName);

                    dest = new BufferedOutputStream(fos,BUFFER);

                    int count;

                    // For a ZipInputStream, -1 marks the end of the current entry, not of the
                    // archive.
                    while ((count = zis.read(data,0,BUFFER)) != -1) {
                        dest.write(data,0,count);
                    }

                    dest.flush();
                } finally {
                    try {
                        if (dest != null) {
                            dest.close();
                        }
                    } catch (java.io.IOException ex) {
                    }
                }

                File destFile = new File(destFileName);
                boolean isContainSeparator = false;

                // The returned path is built from path as given, not from its absolute form. A
                // relative path therefore gives relative names in the list.
                isContainSeparator = (path.lastIndexOf(File.separator) == (path.length() - 1));

                String newDestFileName = new StringBuffer(path).append(isContainSeparator
                                                                       ? ""
                                                                       : File.separator)
                                                               .append(fileName)
                                                               .toString();

                if (isUseNewName == true) {
                    // For example, "sub/a.txt" becomes "sub/a-" plus 12 digits plus ".txt". Files
                    // extracted within the same second of each other get the same timestamp.
                    String newFileName = getNewFileName(fileName);

                    // A renamed file is always joined with one separator. The new name is built
                    // from the full entry path.
                    newDestFileName = new StringBuffer(path).append(File.separator)
                                                            .append(newFileName)
                                                            .toString();
                    destFile.renameTo(new File(newDestFileName));
                }

                list.add(newDestFileName);
            }
        } finally {
            try {
                if (zis != null) {
                    zis.close();
                }
            } catch (IOException ex) {
                // A return inside finally replaces both the collected list and any exception
                // thrown in the loop with null.
                return null;
            }
        }

        return list;
    }

    /**
     * 判断文件是否位于指定目录之内
     * @param dir       目录
     * @param fileName  相对于目录的文件名
     * @return
     * @throws IOException
     */
    private static boolean isInsideDirectory (File dir, String fileName) throws IOException {
        // Canonical paths resolve ".", ".." and symbolic links, so "../x" under base "/out"
        // resolves to "/x" and is rejected. The target counts as inside only when it equals base
        // or starts with base plus a separator. The separator keeps "/out2/x" from matching base
        // "/out". A root base already ends in a separator. IOException from getCanonicalPath
        // reaches the caller.
        String base = dir.getCanonicalPath();
        String target = new File(dir, fileName).getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;

        return target.equals(base) || target.startsWith(prefix);
    }

    /**
     * 删除指定文件
     * @param filename
     */
    public static void deleteFile (String filename) {
        File file = new File(filename);

        // The result of delete is ignored. A non-empty directory is not removed, because
        // File.delete fails on it.
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 删除指定文件
     * @param path
     * @param filename
     */
    public static void deleteFile (String path, String filename) {
        // Joins path, with any trailing separator removed, and filename with one File.separator.
        // An empty or null argument does nothing.
        if (StringUtils.isEmptyString(path) || StringUtils.isEmptyString(filename)) {
            return;
        }

        String newFileName = new StringBuffer(getPathByRemoveSeparator(path)).append(File.separator)
                                                                             .append(filename)
                                                                             .toString();
        File file = new File(newFileName);

        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 将指定的文件读成字节流
     * @param fileName
     * @return
     */
    public static byte[] getFileByteArray (String fileName) throws IOException {
        File file = new File(fileName);

        // A missing or unreadable file gives null here, while the File overload throws
        // FileNotFoundException.
        if ((file.exists() == true) && (file.canRead() == true)) {
        } else {
            return null;
        }

        return getFileByteArray(file);
    }

    /**
     * 将指定的文件读成字节流
     * @param fromFile
     * @return
     * @throws IOException
     */
    public static byte[] getFileByteArray (File fromFile)
                                    throws IOException {
        // Reads the whole file into memory in BUFFER-sized chunks. Closing a ByteArrayOutputStream
        // has no effect, so toByteArray still works after close.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        try {
            byte data[] = new byte[BUFFER];
            FileInputStream fis = new FileInputStream(fromFile);

            int count;

            while ((count = fis.read(data,0,BUFFER)) != -1) {
                bos.write(data,0,count);
            }

            fis.close();
            bos.close();

            byte[] buf = bos.toByteArray();

            return buf;
        } finally {
            try {
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException ex) {
            }
        }
    }

    /**
     * 将指定的文件名集合压缩成zip字节流
     * @param fromFileNameArray 文件名集合    （绝对路径）
     * @return
     * @throws IOException
     */
    private static byte[] toSerializable (String[] fromFileNameArray)
                                   throws IOException {
        ZipOutputStream out = null;

        try {
            // The archive is built entirely in memory, so its size is bounded by the heap.
            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            out = new ZipOutputStream(bos);
            // Deflater.BEST_COMPRESSION is level 9: the smallest output for the most CPU time.
            out.setLevel(Deflater.BEST_COMPRESSION);

            byte data[] = new byte[BUFFER];

            for (int i = 0; i < fromFileNameArray.length; i++) {
                File fromfile = new File(fromFileNameArray[i]);

                // Missing or unreadable inputs are skipped without any error.
                if ((fromfile.exists() == true) && (fromfile.canRead() == true)) {
                } else {
                    continue;
                }

                FileInputStream fis = new FileInputStream(fromfile);

                String filename = getFileName(fromFileNameArray[i]);

                // Entries carry only the bare file name, so two inputs with the same name in
                // different directories make putNextEntry throw ZipException for a duplicate
                // entry.
                ZipEntry entry = new ZipEntry(filename);

                out.putNextEntry(entry);

                int count;

                while ((count = fis.read(data,0,BUFFER)) != -1) {
                    out.write(data,0,count);
                }

                fis.close();
                out.closeEntry();
            }

            // Closing finishes the archive and writes its central directory. It must come before
            // toByteArray, or the bytes would not form a complete zip.
            out.close();

            byte[] buf = bos.toByteArray();

            return buf;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException ex) {
            }
        }
    }

    /**
     *  追加一行内容
     */
    public static void append (String filename, String content) {
        // Appends content plus "\n" in the platform default charset and creates the file if
        // needed. A null content appends "null\n", and every exception is ignored.
        try {
            File file = new File(filename);

            if (!file.exists()) {
                file.createNewFile();
            }

            FileOutputStream fileWrite = new FileOutputStream(file, true);

            content = new StringBuffer(String.valueOf(content)).append("\n").toString();
            fileWrite.write(content.getBytes());
            fileWrite.close();
        } catch (Exception e) {
        }
    }

    /**
     * 追加内容
     * @param filename
     * @param path
     * @param content
     */
    public static void appendContent (String filename, String path, String content) {

        // path and filename are joined directly, so path must end with a separator: "/log/" and
        // "a.txt" give "/log/a.txt". Missing directories are created. Content that
        // StringUtils.isEmpty accepts is replaced by "", so only a line break is appended.
        try {
            File dir = new File(path);

            if (!dir.exists()) {
                dir.mkdirs();
            }

            File file = new File(new StringBuffer(path).append(filename).toString());

            if (!file.exists()) {
                file.createNewFile();
            }

            FileOutputStream fileWrite = new FileOutputStream(file, true);

            if (StringUtils.isEmpty(content)) {
                content = "";
            }

            content = new StringBuffer(content).append("\n").toString();
            fileWrite.write(content.getBytes());
            fileWrite.close();
        } catch (Exception e) {
        }
    }

    /**
     * 追加内容（不换行）
     * @param filename
     * @param path
     * @param content
     */
    public static void appendContentNoEnter (String filename, String path, String content) {

        // Same as appendContent but adds no line break, so consecutive calls continue on the same
        // line.
        try {
            File dir = new File(path);

            if (!dir.exists()) {
                dir.mkdirs();
            }

            File file = new File(new StringBuffer(path).append(filename).toString());

            if (!file.exists()) {
                file.createNewFile();
            }

            FileOutputStream fileWrite = new FileOutputStream(file, true);

            if (StringUtils.isEmpty(content)) {
                content = "";
            }

            fileWrite.write(content.getBytes());
            fileWrite.close();
        } catch (Exception e) {
        }
    }

    /**
     * 按照某种字符集追加内容
     */
    public static void append (String filename, String content, String characterSet) {
        // An unknown characterSet fails in getBytes after the file has been created and opened for
        // appending, so nothing is written and the exception is ignored.
        try {
            File file = new File(filename);

            if (!file.exists()) {
                file.createNewFile();
            }

            FileOutputStream fileWrite = new FileOutputStream(file, true);

            content = new StringBuffer(String.valueOf(content)).append("\n").toString();
            fileWrite.write(content.getBytes(characterSet));
            fileWrite.close();
        } catch (Exception e) {
        }
    }

    /**
     * 追加内容
     * @param filename
     * @param path
     * @param content
     */
    public static void appendContent (String filename, String path, String content,
                                      String characterSet) {

        // Same path joining and empty-content handling as the three-argument appendContent, but it
        // encodes with characterSet.
        try {
            File dir = new File(path);

            if (!dir.exists()) {
                dir.mkdirs();
            }

            File file = new File(new StringBuffer(path).append(filename).toString());

            if (!file.exists()) {
                file.createNewFile();
            }

            FileOutputStream fileWrite = new FileOutputStream(file, true);

            if (StringUtils.isEmpty(content)) {
                content = "";
            }

            content = new StringBuffer(content).append("\n").toString();
            fileWrite.write(content.getBytes(characterSet));
            fileWrite.close();
        } catch (Exception e) {
        }
    }

    /**
     * 处理远程文件
     * @param remoteUrl 远程文件路径 
     * @param localFile 本地保存文件路径
     * @param encoding 编码
     */
    public static void handleRemoteFile (String remoteUrl, String localFile, String encoding) {
        // Only a 200 response is copied. Any other status leaves localFile untouched, and every
        // exception is ignored. The body is decoded with encoding, but each line is written back
        // through append in the platform default charset.
        String strUrl = remoteUrl;

        try {
            URL url = new URL(remoteUrl);
            HttpURLConnection http = (HttpURLConnection) url.openConnection();

            if (http.getResponseCode() == 200) {
                BufferedReader in = null;

                try {
                    in = new BufferedReader(new InputStreamReader(http.getInputStream(), encoding));

                    File file = new File(localFile);

                    // The old file is deleted first because each line is appended. A download that
                    // fails midway leaves a partial file.
                    if (file.exists()) {
                        file.delete();
                    }

                    String buffer = null;

                    while ((buffer = in.readLine()) != null) {
                        // Every line is reopened and closed through append, and line endings
                        // become "\n".
                        append(localFile, buffer);
                    }
                } finally {
                    try {
                        if (in != null) {
                            in.close();
                        }
                    } catch (java.io.IOException ex) {
                    }
                }
            }
        } catch (Exception ex) {
        }
    }
}
