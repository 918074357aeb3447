/*
 * Exercises FileUtil against a temporary folder. It covers text writes and appends with and
 * without a charset, byte saves, renames, moves and deletes, and the path and name helpers. It
 * also covers zip and unzip, reading an uploaded form file, downloading a text file over HTTP, and
 * resizing pictures in a directory tree. Files are read back as raw bytes through
 * getFileByteArray, so the tests pin exact line endings and encodings. The path helper builds
 * every name under the per-test folder, which JUnit deletes afterwards.
 */
package com.talrovik.common.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.apache.struts.upload.FormFile;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    String path(String name) {
        return new File(tmp.getRoot(), name).getPath();
    }

    /**
     * Decodes the raw bytes as UTF-8 for comparison.
     */
    static String read(String file) throws Exception {
        return new String(FileUtil.getFileByteArray(file), "UTF-8");
    }

    @Test
    public void readWriteAndAppend() throws Exception {
        String f = path("a.txt");
        FileUtil.write(f, "a\n\nb");
        // getFileRows drops the blank middle line, and a missing file gives null rather than an
        // empty list.
        assertEquals(Arrays.asList(new String[] { "a", "b" }), FileUtil.getFileRows(f));
        assertNull(FileUtil.getFileRows(path("missing.txt")));
        FileUtil.append(f, "c");
        FileUtil.append(f, "d", "UTF-8");
        // Every write and append ends its text with a line break: "a\n\nb" becomes "a\n\nb\n",
        // followed by "c\n" and "d\n".
        assertEquals("a\n\nb\nc\nd\n", read(f));
        // getFileContent skips blank lines and ends each line it keeps with \n.
        assertEquals("a\nb\nc\nd\n", FileUtil.getFileContent(f));
        assertTrue(FileUtil.fileIsExist(f));
        // A directory does not count as an existing file.
        assertFalse(FileUtil.fileIsExist(tmp.getRoot().getPath()));
        InputStream in = new FileUtil().getInputStream(f);
        assertEquals('a', in.read());
        in.close();

        String g = path("g.txt");
        FileUtil.write(g, "中文", "GBK");
        // Written in GBK, the bytes equal the GBK encoding plus the trailing newline.
        assertArrayEquals("中文\n".getBytes("GBK"), FileUtil.getFileByteArray(g));

        // The directory argument ends with a separator and x/y does not exist yet; appendContent
        // creates it.
        String dir = path("x/y") + File.separator;
        FileUtil.appendContent("n.txt", dir, "line");
        FileUtil.appendContentNoEnter("n.txt", dir, "more");
        FileUtil.appendContent("n.txt", dir, "字", "GBK");
        // appendContentNoEnter adds no line break, so "more" and "字" share one line:
        // "line\nmore字\n" in GBK.
        assertArrayEquals("line\nmore字\n".getBytes("GBK"), FileUtil.getFileByteArray(dir + "n.txt"));

        // An empty buffer is refused with a plain Exception that carries this message.
        try {
            FileUtil.save(new byte[0], path("s.bin"));
            fail();
        } catch (Exception ex) {
            assertEquals("buffer.length is zero", ex.getMessage());
        }
        FileUtil.save(new byte[] { 1, 2 }, path("s.bin"));
        assertArrayEquals(new byte[] { 1, 2 }, FileUtil.getFileByteArray(path("s.bin")));
        // saveFile creates the missing directory "saved" before writing b.bin.
        FileUtil.saveFile(new byte[] { 3 }, path("saved"), "b.bin");
        assertArrayEquals(new byte[] { 3 }, FileUtil.getFileByteArray(path("saved/b.bin")));
        FileUtil.saveFile(path("saved"), new ByteArrayInputStream(new byte[] { 4, 5 }), "c.bin");
        assertArrayEquals(new byte[] { 4, 5 }, FileUtil.getFileByteArray(path("saved/c.bin")));
        try {
            // The target "directory" is an existing file, so the write fails with
            // FileNotFoundException.
            FileUtil.saveFile(new byte[] { 6 }, path("s.bin"), "d.bin");
            fail();
        } catch (java.io.FileNotFoundException ex) {
        }

        // main writes "test\n" to this fixed path; where backslash is not a separator, the whole
        // string is a single relative file name in the working directory. Deleting it first keeps
        // an old copy from satisfying the check.
        File demo = new File("d:\\sdfsdf\\bsdfsd\\sdfsdf\\testsssss.txt");
        demo.delete();
        FileUtil.main(null);
        assertEquals("test\n", read(demo.getPath()));
    }

    @Test
    public void renameMoveDeleteAndNames() throws Exception {
        String a = path("a.txt");
        FileUtil.write(a, "a");
        // Replacing the extension turns a.txt into a.bak; appending ".old", dot included, then
        // gives a.bak.old.
        FileUtil.reNamebyReplaceExt(a, "bak");
        FileUtil.reNamebyAppendExt(path("a.bak"), ".old");
        assertTrue(new File(path("a.bak.old")).exists());

        MakeDir.execute(path("tree/sub"));
        FileUtil.write(path("tree/x.txt"), "x");
        FileUtil.write(path("tree/y.log"), "y");
        FileUtil.write(path("tree/sub/z.txt"), "z");
        // The renaming recurses: x.txt and sub/z.txt become .md, while y.log and the sub directory
        // keep their names.
        FileUtil.reAllFileNameInDir(path("tree"), "txt", "md");
        List names = Arrays.asList(new File(path("tree")).list());
        assertTrue(names.contains("x.md") && names.contains("y.log") && names.contains("sub"));
        assertEquals("z.md", new File(path("tree/sub")).list()[0]);

        // The target is a directory path ending in a separator, and the file keeps its name.
        FileUtil.moveFile(path("tree/x.md"), path("tree/sub") + File.separator);
        assertTrue(new File(path("tree/sub/x.md")).exists());
        FileUtil.deleteFile(path("tree/sub/x.md"));
        // deleteFile also accepts a directory plus a name; after both deletions sub is empty.
        FileUtil.deleteFile(path("tree/sub"), "z.md");
        assertEquals(0, new File(path("tree/sub")).list().length);

        // getPath cuts at the last separator and drops it.
        assertEquals("/a/b", FileUtil.getPath("/a/b/c.txt"));
        // Both \ and / count as separators.
        assertEquals("y.txt", FileUtil.getFileName("C:\\x/y.txt"));
        // The extension is what follows the last dot; with no dot the result is "".
        assertEquals("gz", FileUtil.getFileExtendName("x.tar.gz"));
        assertEquals("", FileUtil.getFileExtendName("plain"));
        // The base name, by contrast, stops at the first dot of the file name: a.tar.gz gives a.
        assertEquals("a", FileUtil.getFileNameWithOutExtendName("/d/a.tar.gz"));
        // A dash and a 12-digit stamp go before the extension; in v1.2/README the only dot is in
        // the directory, so the stamp goes at the end.
        assertTrue(FileUtil.getNewFileName("a.txt").matches("a-\\d{12}\\.txt"));
        assertTrue(FileUtil.getNewFileName("v1.2/README").matches("v1\\.2/README-\\d{12}"));
        assertEquals("/a/b", FileUtil.getPathByRemoveSeparator("/a/b/"));
        assertTrue(FileUtil.getTime().matches("\\d{14}"));
    }

    @Test
    public void zipAndUnzip() throws Exception {
        MakeDir.execute(path("src"));
        FileUtil.write(path("src/one.txt"), "one");
        FileUtil.write(path("src/two.txt"), "two");
        // toZip creates the missing out directory; toUnZip extracts next to the zip and returns
        // the full paths in entry order.
        FileUtil.toZip(new String[] { path("src/one.txt"), path("src/two.txt") }, path("out/all.zip"));
        Collection files = FileUtil.toUnZip(path("out/all.zip"));
        assertEquals(Arrays.asList(new String[] { path("out/one.txt"), path("out/two.txt") }), files);
        assertEquals("two\n", read(path("out/two.txt")));

        // This overload takes names relative to src and writes one.zip inside src.
        FileUtil.toZip(path("src"), new String[] { "one.txt" }, "one.zip");
        // true renames each extracted file with a dash and a 12-digit stamp.
        String renamed = (String) FileUtil.toUnZip(path("src/one.zip"), true).iterator().next();
        assertTrue(renamed, renamed.matches(".*one-\\d{12}\\.txt"));
        assertEquals("one\n", read(renamed));

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ZipOutputStream zos = new ZipOutputStream(bos);
        // This entry's path climbs above its top folder with ..; the second entry stays inside it.
        zos.putNextEntry(new ZipEntry("top/../../x.txt"));
        zos.write("evil".getBytes());
        zos.putNextEntry(new ZipEntry("top/ok.txt"));
        zos.write("ok".getBytes());
        zos.close();
        String dir = path("in/deep");
        // Extracts from a stream into in/deep; the leading top/ folder is dropped, so ok.txt lands
        // directly in deep.
        files = FileUtil.toUnZip(dir, new ByteArrayInputStream(bos.toByteArray()), false);
        // Only ok.txt is returned, and the .. entry writes nothing above deep.
        assertEquals(Arrays.asList(new String[] { dir + File.separator + "ok.txt" }), files);
        assertFalse(new File(path("in/x.txt")).exists());
        assertFalse(new File(path("x.txt")).exists());

        bos = new ByteArrayOutputStream();
        zos = new ZipOutputStream(bos);
        // A directory entry, a nested file and a file with no extension.
        zos.putNextEntry(new ZipEntry("top/"));
        zos.putNextEntry(new ZipEntry("top/sub/f.txt"));
        zos.write("nested".getBytes());
        zos.putNextEntry(new ZipEntry("top/README"));
        zos.write("plain".getBytes());
        zos.close();
        // Directory entries yield no path, so 2 files come back; the sub folder below top is kept
        // and the stamp goes before .txt.
        files = FileUtil.toUnZip(dir, new ByteArrayInputStream(bos.toByteArray()), true);
        assertEquals(2, files.size());
        java.util.Iterator names = files.iterator();
        String nested = (String) names.next();
        assertTrue(nested, nested.matches(".*deep/sub/f-\\d{12}\\.txt"));
        assertEquals("nested", read(nested));
        // Extracted bytes are copied as they are, without the newline that write adds; README has
        // no extension and only its content is checked.
        assertEquals("plain", read((String) names.next()));
    }

    @Test
    public void linesOfUploadedFile() {
        // Only getInputStream returns data while getFileData returns null, so
        // getFileRowsByFormFile is expected to read the stream.
        FormFile upload = new FormFile() {
            public String getContentType() { return "text/plain"; }
            public void setContentType(String type) { }
            public int getFileSize() { return 0; }
            public void setFileSize(int size) { }
            public String getFileName() { return "up.txt"; }
            public void setFileName(String name) { }
            public byte[] getFileData() { return null; }
            public InputStream getInputStream() { return new ByteArrayInputStream("r1\n\nr2\n".getBytes()); }
            public void destroy() { }
        };
        // Blank lines are dropped, as with getFileRows.
        assertEquals(Arrays.asList(new String[] { "r1", "r2" }), new ArrayList(FileUtil.getFileRowsByFormFile(upload)));
    }

    @Test
    public void downloadRemoteTextFile() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange ex) throws java.io.IOException {
                byte[] body = "l1\r\nl2\n上海 Shanghai\n".getBytes("UTF-8");
                boolean found = ex.getRequestURI().getPath().equals("/f.txt");
                // A length of -1 means no response body, used here for the 404.
                ex.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
                OutputStream os = ex.getResponseBody();
                if (found) {
                    os.write(body);
                }
                os.close();
            }
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            String local = path("local.txt");
            FileUtil.write(local, "old");
            // A 404 leaves the local file as it was.
            FileUtil.handleRemoteFile(base + "/missing.txt", local, "UTF-8");
            assertEquals("old\n", read(local));
            FileUtil.handleRemoteFile(base + "/f.txt", local, "UTF-8");
            // The body is decoded as UTF-8 and written back line by line: \r\n becomes \n and
            // every line ends with \n.
            assertEquals("l1\nl2\n上海 Shanghai\n", read(local));
            assertEquals(Arrays.asList(new String[] { "l1", "l2", "上海 Shanghai" }), FileUtil.getFileRows(local));
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    static void picture(String file, String format) throws Exception {
        // A blank 40x30 image in the given ImageIO format.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), format, new File(file));
    }

    @Test
    public void resizePicturesInTree() throws Exception {
        MakeDir.execute(path("pics/sub"));
        picture(path("pics/a.jpg"), "jpg");
        picture(path("pics/b.png"), "png");
        picture(path("pics/sub/c.jpg"), "jpg");
        File older = new File(path("pics/a.jpg"));
        // Backdates a.jpg by 60 s; the comparator returns a negative value with the newer b.png
        // first, so it orders files newest first.
        older.setLastModified(older.lastModified() - 60000);
        assertTrue(new FileModifyTimeCompare().compare(new File(path("pics/b.png")), older) < 0);

        // Walks subfolders and writes little_<name> next to each jpg, scaled to 16x12; b.png is
        // skipped.
        FileUtil.resizePicInDir(path("pics"), "jpg", 16, 12);

        BufferedImage little = ImageIO.read(new File(path("pics/sub/little_c.jpg")));
        assertEquals(16, little.getWidth());
        assertEquals(12, little.getHeight());
        assertTrue(new File(path("pics/little_a.jpg")).exists());
        assertFalse(new File(path("pics/little_b.png")).exists());
        try {
            // A file path given in place of a directory fails with this message.
            FileUtil.resizePicInDir(path("pics/a.jpg"), "jpg", 16, 12);
            fail();
        } catch (Exception ex) {
            assertEquals("dir is not directory!", ex.getMessage());
        }
    }
}
