/*
 * Reads an image with ImageIO, draws it scaled onto a new RGB canvas of exactly width x height,
 * and writes that canvas in the format named by toFile's extension.
 */
package com.talrovik.common.utils;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.apache.log4j.Logger;

/**
 * 图片处理类
 */
public class PictureUtilities {
    private static final Logger logger = Logger.getLogger(PictureUtilities.class);

    /**
     * 把fromFile缩放成width x height, 按toFile的扩展名格式写入toFile
     */
    public static void resizePic(String fromFile, String toFile, int width, int height) throws Exception {
        BufferedImage src = ImageIO.read(new File(fromFile));
        // TYPE_INT_RGB has no alpha channel, so transparent areas of a PNG source come out opaque.
        BufferedImage dest = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = dest.createGraphics();
        // Each axis is stretched on its own, so the aspect ratio holds only if the caller passes
        // matching sizes: 40x30 to 16x12 keeps 4:3.
        g.drawImage(src, 0, 0, width, height, null);
        g.dispose();
        ImageIO.write(dest, FileUtil.getFileExtendName(toFile), new File(toFile));
    }
}
