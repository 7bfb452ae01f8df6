/*
 * Loads an image resource and records its size and, for indexed-colour images, its palette
 * indices, so that contains can hit-test a point against the image centred on an anchor. The
 * constructor loads it at once. Every accessor and contains first calls checkInitialization, so an
 * image dropped by serialization (the field is transient) is reloaded from the kept name.
 */
package giden.GUI;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.IndexColorModel;
import java.awt.image.PixelGrabber;
import java.io.Serializable;

public class GUIImageComponent extends Component implements Serializable
{
 private  String filename = "";
 protected transient Image image = null;
 protected int transparentPixel = -1;
 protected byte[] pixels = null;
 protected Dimension imageDim;

 GUIImageComponent(String filename)
  {this.filename = new String(filename);
   initialize();
  }
 protected void initialize()
  {initializeImage(filename);
   setupInfo(image);
  }
 protected void checkInitialization() {if (image == null) initialize();}
 // loads the image resource and waits until it is fully available; exits on failure
 protected void initializeImage(String name)
  {MediaTracker tracker = new MediaTracker(this);

   image = getToolkit().getImage(getClass().getResource(name));

   tracker.addImage(image,1);

   try{tracker.waitForAll();}
   catch (Exception e)
    {e.printStackTrace();
     System.exit(1);
    }
  }

 protected void setupInfo(Image image)
  {PixelGrabber g = new PixelGrabber(image,0,0,-1,-1,false);
   g.startGrabbing();
   try {g.grabPixels();} catch (Exception e) {e.printStackTrace();}
   imageDim = new Dimension(g.getWidth(),g.getHeight());
   if (g.getColorModel() instanceof IndexColorModel)
    {pixels = (byte[])g.getPixels();
     transparentPixel = ((IndexColorModel)g.getColorModel()).getTransparentPixel();
    }
  }
 public boolean contains(int x, int y, int anchorX, int anchorY)
  {checkInitialization();
   int minX = anchorX - imageDim.width/2;
   int minY = anchorY - imageDim.height/2;

   // Example: a 40x30 image anchored at (100,100) spans x 80..119 and y 85..114; the pixel is
   // found row-major at (x-minX)+(y-minY)*width.
   if (   x >= minX && x < minX + imageDim.width
       && y >= minY && y < minY + imageDim.height)
    return pixels == null || (pixels[x - minX + (y - minY)*imageDim.width] & 0xff) != transparentPixel;
   return false;
  }

 public int getHeight() {checkInitialization(); return imageDim.height;}
 public int getWidth() {checkInitialization(); return imageDim.width;}
 public Image getImage() {checkInitialization(); return image;}
}
