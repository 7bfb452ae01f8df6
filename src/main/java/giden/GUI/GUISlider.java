/*
 * Horizontal slider that draws one of three thumb images over a track and acts as an Adjustable.
 * Presses beside the thumb step the value by blockInc, and dragging the thumb maps the pointer
 * position to a value. Every change goes through setValues, which clamps and snaps the value,
 * tells the owning GUIAnimationControl when the end zone changes, repositions the thumb and fires
 * an AdjustmentEvent to registered listeners. While locked, setValues ignores changes.
 */
package giden.GUI;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Adjustable;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.net.URL;

public class GUISlider extends Canvas implements Adjustable
{
  /**
   * Receives updateMode from setValues on each zone change.
   */
  GUIAnimationControl parent;
  Point locPt = new Point(0,0);
  Point downPt;
  Image slider,f_slider,t_slider;
  int sliderW,sliderH;

  public Dimension getPreferredSize()
   {return new Dimension(max-min,sliderH);}

  GUISlider(GUIAnimationControl parent)
  {this.parent = parent;        
   URL url = getClass().getResource("image/slider.gif");
   slider = Toolkit.getDefaultToolkit().getImage(url);
   url = getClass().getResource("image/final-slider.gif");
   f_slider = Toolkit.getDefaultToolkit().getImage(url);
   url = getClass().getResource("image/trace-slider.gif");
   t_slider = Toolkit.getDefaultToolkit().getImage(url);
   // Waiting for all three images lets getWidth/getHeight below return real sizes instead of -1
   // for an image still loading.
   MediaTracker tracker = new MediaTracker(this);
   tracker.addImage(slider,0);
   tracker.addImage(f_slider,1);
   tracker.addImage(t_slider,2);
   try { tracker.waitForAll(); }
   catch (Exception e) { e.printStackTrace();}
   sliderW = slider.getWidth(this);
   sliderH = slider.getHeight(this);
   addMouseListener(new MouseEventListener());   
   addMouseMotionListener(new MouseMotionEventListener());   
  }

  public void invalidate()
   {super.invalidate();
    // The thumb position depends on the current width, so it is recomputed after each layout
    // change.
    setValues(value,min,max);
   }
  public void paint(Graphics g) {update(g);}
  Image bbuf;
  public void update(Graphics g)
  {int w,h;
   w = getSize().width;
   h = getSize().height;
   // The back buffer is reused unless the component has grown past it; drawing offscreen and
   // copying once avoids flicker.
   if (bbuf == null || bbuf.getWidth(this) < w || bbuf.getHeight(this) < h)
    {if (bbuf != null) bbuf.flush();
     bbuf = createImage(w,h);
    }
   Graphics g2 = bbuf.getGraphics();
   g2.setColor(getBackground());
   g2.fillRect(0,0,w,h);
   if (locked) {
       g2.setColor(Color.gray);
       // The track is inset by half a thumb at each end, so the thumb's centre travels along it.
       g2.fillRoundRect(sliderW/2,h/2-1,w-sliderW,3,5,5);
   } else {
       g2.setColor(new Color(116,161,180));
       g2.fillRoundRect(sliderW/2,h/2-1,w-sliderW,3,5,5);
       g2.setColor(Color.black);
       g2.drawRoundRect(sliderW/2,h/2-1,w-sliderW,3,5,5);
   }
   // The thumb image shows the snapped end: one image at the minimum, another at the maximum.
   if ( value == min ) g2.drawImage(f_slider,locPt.x,locPt.y, this );
   else if ( value == max ) g2.drawImage(t_slider,locPt.x,locPt.y, this );
   else g2.drawImage(slider,locPt.x,locPt.y, this );
   g.drawImage(bbuf,0,0,this);
   g2.dispose();
  }
  
  class MouseEventListener extends MouseAdapter
   {public void mousePressed(MouseEvent e)
     {switch (onSlider(e))
       {case -1 : inc(AdjustmentEvent.BLOCK_DECREMENT,-blockInc); break;
        // Storing the press offset inside the thumb keeps the grabbed spot under the pointer while
        // dragging.
        case 0 : downPt = e.getPoint(); downPt.translate(-locPt.x,-locPt.y);
                 break;
        case 1 : inc(AdjustmentEvent.BLOCK_INCREMENT,blockInc); break;
       }
      requestFocus();
     }
    /**
     * Clearing the offset makes mouseDragged ignore motion until the thumb is pressed again.
     */
    public void mouseReleased(MouseEvent e) {downPt = null;}
    public void mouseEntered(MouseEvent e)
     {if (onSlider(e) == 0) setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
     }
    public void mouseExited(MouseEvent e) {setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));}
   }

  class MouseMotionEventListener extends MouseMotionAdapter
   {public void mouseDragged(MouseEvent e)
     {if (downPt != null)
       {int size = getSize().width;
	// Maps the thumb's left edge (pointer x less the press offset) across the track minus the
	// thumb. Width 120, thumb 20, range 0..100: an edge at 50 gives 50.
	int newValue = ((e.getX()-downPt.x)*(max-min)/(size-sliderW)+min);
        setValues(newValue,min,max);
	// block 0 only fires the event.
	inc(AdjustmentEvent.TRACK,0);
       }
     }
     public void mouseMoved(MouseEvent e)
      {if (onSlider(e) == 0) setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));}
   }

  /**
   * Returns -1 left of the thumb, 1 right of it, and 0 on it; x equal to locPt.x+sliderW still
   * counts as on the thumb.
   */
  int onSlider(MouseEvent e)
   {int x = e.getX();
    if (x < locPt.x) return -1;
    if (x > locPt.x + sliderW) return 1;
    return 0;
   }

  /* Adjustable interface implementation */
  int orientation=HORIZONTAL;
  int min=0;
  int max=100;
  int value=0;
  int unitInc=1;
  int blockInc=25;
  int visible=0;
  /**
   * Starts at -1 so the first setValues always reports a mode to the parent.
   */
  private int mode = -1;

  public int getOrientation() {return orientation;}
  public int getValue() {return value;}
  public int getMinimum() {return min;}
  public int getMaximum() {return max;}
  public int getVisibleAmount() {return 0;}
  public int getUnitIncrement() {return unitInc;}
  public int getBlockIncrement() {return blockInc;}
  public int getMode() {return mode;}
  private boolean locked = false;
  /**
   * While locked, setValues returns at once, so value, thumb and mode stay fixed, though inc still
   * sends events carrying the unchanged value; update draws the track gray.
   */
  public void setLocked(boolean locked) {
      this.locked = locked;
  }
  // the mode is 0 at the minimum end, 2 at the maximum end and 1 in between
  void setValues(int val, int min, int max) {
      if (locked) return;
      this.value = val;
      this.min = min;
      this.max = max;
      // This keeps the divisor in the thumb-position formula below at least 1.
      if (this.max <= this.min) this.max = this.min + 1;
      // Snapping measures blockInc/2 in from each end. With blockInc 25 on 0..100, values below
      // 12 snap to min and values above 88 snap to max.
      if (this.value < this.min+blockInc/2) {
          this.value = this.min;
          // The parent is told only on a zone change, so repeated values in the same zone send no
          // updateMode.
          if (mode != 0) {
              mode = 0;
              this.parent.updateMode(mode);
          }
      } else if (this.value > this.max-blockInc/2) {
          if (mode != 2) {
              mode = 2;
              this.parent.updateMode(mode);
          }
          this.value = this.max;
      } else {
          if (mode != 1) {
              mode = 1;
              this.parent.updateMode(mode);
          }
      }
      // Example: width 120, thumb 20, range 0..100, value 50 gives locPt.x = 50*100/100 = 50.
      locPt.x = (this.value - this.min)*(getSize().width-sliderW)/(this.max-this.min);
      // So every setValues, including those from setValue and invalidate, notifies listeners with
      // a TRACK event.
      inc(AdjustmentEvent.TRACK,0);
      if (isShowing()) UTILITIES.Repaint(this,"setValues");
  }
  public void setValue(int value) {setValues(value,min,max);}

  public void setMinimum(int min) {setValues(value,min,max);}
  public void setMaximum(int max) {setValues(value,min,max);}
  public void setVisibleAmount(int num) {}
  public void setUnitIncrement(int inc) {unitInc = inc;}
  public void setBlockIncrement(int inc) {blockInc = inc;}

  // AdjustmentEvent support
  transient AdjustmentListener adjustmentListener;	/* event listeners */

  /* redirect events to local dispatch routine */
  protected void processEvent(AWTEvent e)
  {if (e instanceof AdjustmentEvent)
    processAdjustmentEvent((AdjustmentEvent)e);
   else super.processEvent(e);
  }
  /* local dispatch routine */
  protected void processAdjustmentEvent(AdjustmentEvent e)
  {if (adjustmentListener != null) adjustmentListener.adjustmentValueChanged(e);}
  /**
   * A nonzero block steps the value through setValues, so clamping, snapping and locking apply;
   * e.g. 50 plus 25 gives 75, and another step gives 100, which is past 88 and snaps to max.
   * Listeners then get the current value with the given adjustment type.
   */
  void inc(int type, int block)
   {if (block != 0) setValues(value + block,min,max);
    if (adjustmentListener != null)
     processEvent(new AdjustmentEvent(this,AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,type,value));
   }
  /**
   * AWTEventMulticaster chains any number of listeners into the single field; remove unlinks one.
   */
  public void addAdjustmentListener(AdjustmentListener listener)
  {adjustmentListener = AWTEventMulticaster.add(adjustmentListener,listener);}
  public void removeAdjustmentListener(AdjustmentListener listener)
  {adjustmentListener = AWTEventMulticaster.remove(adjustmentListener,listener);}
 }
