// Stand-in for the host's component API, not the real one: an image file, read only for its size.
package com.netobjects.nfc.api;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import javax.imageio.ImageIO;

public class DImage
{
    private String path;

    public void setImageFile(String path) { this.path = path; }

    public DSize getSize()
    {
        try {
            BufferedImage image = ImageIO.read(new File(path));
            return new DSize(image.getWidth(), image.getHeight());
        } catch (IOException e) {
            throw new UncheckedIOException(path, e);
        }
    }
}
