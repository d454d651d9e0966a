/*
 * Simulates one message travelling between two computers over either a packet-switched or a
 * circuit-switched link, animating it in an AWT panel with a Swing entry form at the top. The
 * form's button hands the parsed settings to iAnimate, which starts a thread running
 * iAnimatePacket or iAnimateCircuit. Each of these computes event times in milliseconds, then
 * redraws a 500x300 off-screen image about every 10 ms until the total time has passed. redraw
 * supplies the background, wire and computer icons, iDrawThickLine draws the moving bars, and
 * paint reuses redraw and the entry box for ordinary repaints.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class Networks extends Panel
{
  private static final long serialVersionUID = 1L;
  /**
   * Entry form built once by iGetDataEntryBox; every frame paints it into the off-screen image by
   * hand so it stays on top of the background that redraw lays down.
   */
  Box iBigBox;
  /**
   * Icons for the sending and receiving computers, drawn by redraw at x 50 and 410; drawImage uses
   * this panel as observer, so the panel repaints as the images finish loading.
   */
  Image iCompA;
  Image iCompB;

  /**
   * Repaints show an idle scene with no highlighted computer and no bars; a fresh buffer is built
   * on each call and released at the end, and the entry box is painted into it because redraw
   * covers the whole 500x300 area.
   */
  public void paint (Graphics g)
  {
    setBackground(Color.white);
    // Create an image and draw on its graphics object - this is a way of
    // preventing flickering
    Image tBufferImage = createImage (500, 300);
    Graphics tBuffer = tBufferImage.getGraphics();
    redraw(tBuffer, false, false);
    iBigBox.paint(tBuffer);
    // Draw the off-screen image onto the real window.
    g.drawImage(tBufferImage, 0, 0, this);
    tBuffer.dispose();
    tBufferImage.flush();
  }

  public Networks ()
  {
    // The entry form sits at the top; the icons are read from comp_a.gif and comp_b.gif found
    // beside the class on the classpath.
    setLayout (new BorderLayout());

    Toolkit toolkit = Toolkit.getDefaultToolkit();
    iCompA = toolkit.getImage(getClass().getResource("comp_a.gif"));
    iCompB = toolkit.getImage(getClass().getResource("comp_b.gif"));

    iBigBox = iGetDataEntryBox();
    add (iBigBox, BorderLayout.NORTH);
  }

  public static void main (String args[])
  {
    // Hosts the panel in a fixed 515x340 frame; closing the window ends the process through
    // System.exit.
    Frame f = new Frame();
    f.addWindowListener (new WindowAdapter()
    {
      public void windowClosing (WindowEvent e)
      {
        System.exit (0);
      }
    });
    f.add (new Networks());
    f.setSize (515, 340);
    f.setResizable(false);
    f.setTitle("Version 1");
    f.setVisible (true);
  }

  public void iAnimate
  (
  int pLength,
  double pRate,
  double pTDelay,
  double pSetup,
  int pMaxLen,
  int pHeadLen,
  double pRDelay,
  boolean pPacket
  )
  {
    // Each call starts its own thread, so the sleep loop keeps the Swing event thread free and the
    // button handler returns at once; nothing stops an earlier run still in progress.
    Thread tThread = new Thread (new Runnable()
    {
      public void run ()
      {
        if (pPacket)
        {
          iAnimatePacket (pLength, pRate, pTDelay, pSetup, pMaxLen, pHeadLen,
            pRDelay);
        }
        else
        {
          iAnimateCircuit (pLength, pRate, pTDelay, pSetup, pMaxLen, pHeadLen,
            pRDelay);
        }
      }
    });

    tThread.start();
  }

  /**
   * Splits the message into full packets of pMaxLen bits plus one tail packet holding the leftover
   * data and a header. Packet k starts transmitting after one routing delay plus k times
   * (placement time + routing delay). Each packet's reception window is its transmission window
   * shifted by the transfer delay.
   */
  private void iAnimatePacket
  (
  int pLength,
  double pRate,
  double pTDelay,
  double pSetup,
  int pMaxLen,
  int pHeadLen,
  double pRDelay
  )
  {
    // Draws straight onto the panel from the worker thread; both Graphics objects are disposed on
    // each exit path.
    Graphics g = getGraphics();
    // Create an image and draw on its graphics object - this is a way of
    // preventing flickering
    Image tBufferImage = createImage (500, 300);
    Graphics tBuffer = tBufferImage.getGraphics();

    // Header bits take room in every packet, so each carries MaxLen minus HeadLen data bits. With
    // the defaults, 256 - 24 = 232; HeadLen equal to or above MaxLen leaves no room for data, and
    // the run is refused with a printed message.
    int tDataInPacket = pMaxLen - pHeadLen;
    if (tDataInPacket <= 0)
    {
      System.out.println("Header length must be less than max packet length");
      tBuffer.dispose();
      g.dispose();
      return;
    }
    // Integer division: with defaults 512 / 232 = 2 full packets, leaving 512 % 232 = 48 bits for
    // the tail packet.
    int tNumberOfPackets = pLength / tDataInPacket;
    // Time in ms to place one full packet: 256 / 1024 * 1000 = 250 ms.
    double tPacketTransmissionTime = pMaxLen / pRate * 1000.;
    // Sums the transfer delay, one routing delay, each full packet's routing delay and placement,
    // then the tail's 48 data plus 24 header bits. Defaults give (1 + 0.2 + 2 * 0.45 + 72/1024) *
    // 1000 = 2170.3125 ms, the moment the tail finishes arriving.
    double tTotalTime = (pTDelay + pRDelay
      + (pLength / tDataInPacket)
      * (pRDelay + pMaxLen / pRate)
      + (pLength % tDataInPacket + pHeadLen) / pRate) * 1000.;
    // The tail packet is stored at index count + 1. Index count keeps its zero times, whose
    // windows are empty, so it draws nothing.
    double[] tPacketStartTTime = new double[tNumberOfPackets + 2];
    double[] tPacketFinishTTime = new double[tNumberOfPackets + 2];
    double[] tPacketStartRTime = new double[tNumberOfPackets + 2];
    double[] tPacketFinishRTime = new double[tNumberOfPackets + 2];

    //times which various things happen
    for (int tPacketNumber = 0; tPacketNumber < tNumberOfPackets;
    tPacketNumber++)
    {
      // With defaults, packet 0 transmits from 200 to 450 ms and is received from 1200 to 1450 ms.
      // Packet 1 transmits from 650 to 900 ms and is received from 1650 to 1900 ms.
      tPacketStartTTime[tPacketNumber] = pRDelay * 1000.
        + (tPacketTransmissionTime + pRDelay * 1000.) * tPacketNumber;
      tPacketFinishTTime[tPacketNumber] =
        tPacketStartTTime[tPacketNumber] + tPacketTransmissionTime;
      tPacketStartRTime[tPacketNumber] =
        tPacketStartTTime[tPacketNumber] + pTDelay * 1000.;
      tPacketFinishRTime[tPacketNumber] =
        tPacketFinishTTime[tPacketNumber] + pTDelay * 1000.;
    }
    // The tail starts on the schedule of a packet at position count, which is 200 + 450 * 2 = 1100
    // ms with defaults, and lasts (48 + 24) / 1024 s = 70.3125 ms.
    tPacketStartTTime[tNumberOfPackets + 1] = pRDelay * 1000.
      + (tPacketTransmissionTime + pRDelay * 1000.) * tNumberOfPackets;
    tPacketFinishTTime[tNumberOfPackets + 1] =
      tPacketStartTTime[tNumberOfPackets + 1]
      + (pLength % tDataInPacket + pHeadLen) / pRate * 1000.;
    tPacketStartRTime[tNumberOfPackets + 1] =
      tPacketStartTTime[tNumberOfPackets + 1] + pTDelay * 1000.;
    tPacketFinishRTime[tNumberOfPackets + 1] =
      tPacketFinishTTime[tNumberOfPackets + 1] + pTDelay * 1000.;

    // With no leftover data, the total drops the extra packet's time and the initial routing
    // delay, and the count shrinks by one. The loop below then stops one index short, so the
    // header-only packet at full count + 1 is never drawn; every full packet still is.
    if ((pLength % (pMaxLen - pHeadLen)) == 0)
    {
      tTotalTime = (pTDelay + (pLength / tDataInPacket)
        * (pRDelay + pMaxLen / pRate)) * 1000.;
      tNumberOfPackets--;
    }

    // Pixels per millisecond, so that a bit crosses the 324-pixel wire from x 82 in exactly one
    // transfer delay; defaults give 0.324.
    final double tBarMultiplier = 324. / (pTDelay * 1000.);
    final double tHeaderProportion = (double) pHeadLen / pMaxLen;
    // Width of the red header mark: 24 / 256 * 250 ms * 0.324 = 7.59, truncated to 7 pixels; the
    // tail packet uses the same width.
    int tHeaderLength = (int)
      (tHeaderProportion * tPacketTransmissionTime * tBarMultiplier);

    long tCurrentTime = System.currentTimeMillis();
    long tStartTime = System.currentTimeMillis();
    // Set while scanning packets in one frame and read by redraw at the start of the next, so the
    // red highlight behind a computer trails the bars by one frame.
    boolean tIsTransmitting = false;
    boolean tIsReceiving = false;

    // Loop drawing everything which happens
    while ((tCurrentTime - tStartTime) < tTotalTime)
    {
      // "Sleep"
      try
      {
        // Positions come from elapsed wall-clock time, not from a frame count, so a late wake-up
        // skips ahead instead of slowing the schedule.
        Thread.sleep(10);
      }
      catch (InterruptedException e)
      {
      }

      // Clear image and draw background and computers on it
      tCurrentTime = System.currentTimeMillis();
      long tTime = tCurrentTime - tStartTime;
      redraw(tBuffer, tIsTransmitting, tIsReceiving);

      // Draw main box onto image
      iBigBox.paint(tBuffer);

      // Cleared only after redraw has used the previous frame's values; a computer stays
      // highlighted while any packet is in its window.
      tIsTransmitting = false;
      tIsReceiving = false;

      // For each packet draw what's happening
      for (int tPacketNumber = 0; tPacketNumber < (tNumberOfPackets + 2);
      tPacketNumber++)
      {
        // "What's being transmitted is packet tPacketNumber"?
        if (tTime > tPacketStartTTime[tPacketNumber] && tTime
          < tPacketFinishTTime[tPacketNumber])
        {
          // The bar grows out of computer A as bits leave it; at 325 ms packet 0 is 0.324 * 125 =
          // 40 px long. The cap matters only when placement outlasts the transfer delay.
          int tBarLength = (int)(tBarMultiplier
            * (tTime - tPacketStartTTime[tPacketNumber]));
          if (tBarLength > 324)
          {
            tBarLength = 324;
          }
          tIsTransmitting = true;
          iDrawThickLine(tBuffer, 82, 259, tBarLength + 82, 259, 0);
          // The red header segment ends at the bar's leading edge, running from 82 + length - 7 to
          // 82 + length.
          iDrawThickLine(tBuffer, 82 - tHeaderLength + tBarLength, 259,
            tHeaderLength + (82 - tHeaderLength + tBarLength), 259, 1);
        }
        // "What's being received is packet tPacketNumber"?
        if (tTime > tPacketStartRTime[tPacketNumber] && tTime
          < tPacketFinishRTime[tPacketNumber])
        {
          // Measured back from the reception finish, so the bar shrinks toward x 405 as the last
          // bits arrive; at 1325 ms packet 0 shows 0.324 * 125 = 40 px.
          int tBarLength = (int) (tBarMultiplier
            * -(tTime - tPacketFinishRTime[tPacketNumber]));
          if (tBarLength > 324)
          {
            tBarLength = 324;
          }
          tIsReceiving = true;
          iDrawThickLine(tBuffer, 405 - tBarLength, 259, 405, 259, 0);
        }
        // "What's in transmission is packet tPacketNumber"?
        if (tTime > tPacketFinishTTime[tPacketNumber] && tTime
          < tPacketStartRTime[tPacketNumber])
        {
          // A detached packet: its back edge counts from the end of placement and its front edge
          // from the start. Its width therefore stays 0.324 * 250 = 81 px until clamping trims it
          // at either end of the wire.
          int tBarStartPos = (int) (tBarMultiplier
            * (tTime - tPacketFinishTTime[tPacketNumber]));
          int tBarFinishPos = (int) (tBarMultiplier
            * (tTime - tPacketStartTTime[tPacketNumber]));
          if (tBarStartPos < 0)
          {
            tBarStartPos = 0;
          }
          if (tBarFinishPos > 324)
          {
            tBarFinishPos = 324;
          }
          iDrawThickLine(tBuffer, 82 + tBarStartPos, 259,
            tBarFinishPos - tBarStartPos + 82 + tBarStartPos, 259, 0);
          // Header mark anchored to the leading edge at 82 plus the finish position, as during
          // transmission.
          iDrawThickLine(tBuffer,
            82 - tHeaderLength + tBarStartPos + (tBarFinishPos - tBarStartPos),
            259, tHeaderLength + (82 - tHeaderLength + tBarStartPos
            + (tBarFinishPos - tBarStartPos)), 259, 1);
        }
      }
      tBuffer.setColor(Color.blue);
      tBuffer.drawString("Total time: " + tTotalTime / 1000. + "s", 200, 280);
      // Draw the off-screen image onto the real window.
      g.drawImage(tBufferImage, 0, 0, this);
    }
    // After the loop, the final idle scene and the total-time caption go directly onto the panel.
    redraw(g, false, false);
    // Draw main box onto the window
    iBigBox.paint(g);
    g.drawString("Total time: " + tTotalTime / 1000. + "s", 200, 280);
    tBuffer.dispose();
    tBufferImage.flush();
    g.dispose();
  }

  /**
   * After pSetup seconds, the whole message is placed at pRate with no headers, and each bit
   * arrives one transfer delay later. Defaults give placement from 500 to 1000 ms and arrival from
   * 1500 to 2000 ms.
   */
  private void iAnimateCircuit
  (
  int pLength,
  double pRate,
  double pTDelay,
  double pSetup,
  int pMaxLen,
  int pHeadLen,
  double pRDelay
  )
  {
    Graphics g = getGraphics();
    Image tBufferImage = createImage (500, 300);
    Graphics tBuffer = tBufferImage.getGraphics();

    // (0.5 + 512 / 1024 + 1) * 1000 = 2000 ms with defaults; the double rate makes the division
    // floating-point.
    double tTotalTime = (pSetup + pLength / pRate + pTDelay) * 1000.;
    double tCompAFinishTime = (pSetup + pLength / pRate) * 1000.;
    double tCompBStartTime = (pSetup + pTDelay) * 1000.;

    final double tBarMultiplier = 324. / (pTDelay * 1000.);
    long tCurrentTime = System.currentTimeMillis();
    long tStartTime = System.currentTimeMillis();
    int tBarLength;
    int tBarLength1;
    int tBarLength2;

    // Loop drawing everything which happens
    while ((tCurrentTime - tStartTime) < tTotalTime)
    {
      // "Sleep"
      try
      {
        Thread.sleep(10);
      }
      catch (InterruptedException e)
      {
      }

      tCurrentTime = System.currentTimeMillis();
      long tTime = tCurrentTime - tStartTime;

      // What's being sent with tTime tTime
      if (tTime > pSetup * 1000. && tTime < tCompAFinishTime
        && tTime < tCompBStartTime)
      {
        // Sending only: the front of the message moves out from A while its back stays at A; at
        // 750 ms the bar is 0.324 * 250 = 81 px.
        redraw(tBuffer, true, false);
        tBarLength = (int) (tBarMultiplier * (tTime - pSetup * 1000.));
        iDrawThickLine(tBuffer, 82, 259, 82 + tBarLength, 259, 0);
      }
      else if (tTime > pSetup * 1000. && tTime < tCompAFinishTime
        && tTime > tCompBStartTime)
      {
        // both of them
        redraw(tBuffer, true, true);
        // Placement outlasts the transfer delay, so bits arrive while others still leave and the
        // whole wire is filled.
        tBuffer.fillRect(82, 259, 324, 5);
      }
      else if (tTime > tCompAFinishTime && tTime > tCompBStartTime)
      {
        // what's being received with tCurrentTime tTime
        redraw(tBuffer, false, true);
        // The message's back edge left A at tCompAFinishTime and moves toward B; at 1750 ms the
        // bar runs from x 82 + 243 to 405.
        tBarLength = (int) (tBarMultiplier * (tTime - tCompAFinishTime));
        iDrawThickLine(tBuffer, tBarLength + 82, 259, 405, 259, 0);
      }
      else
      {
        // nothing happening
        redraw(tBuffer, false, false);
        // Between the end of placement and the first arrival the message is wholly in flight; at
        // 1250 ms both lengths are 81, so the block spans x 163 to 326 and slides right. During
        // setup this is false and the wire stays blank.
        if (tTime > tCompAFinishTime && tTime < tCompBStartTime)
        {
          tBarLength1 = (int) (tBarMultiplier * (tCompBStartTime - tTime));
          tBarLength2 = (int) (tBarMultiplier * (tTime - tCompAFinishTime));
          iDrawThickLine(tBuffer, 82 + tBarLength2, 259,
            (325 - tBarLength1 - tBarLength2) + 82 + tBarLength2, 259, 0);
        }
      }
      // Painted after the scene on every frame so the form stays visible over it.
      iBigBox.paint(tBuffer);
      tBuffer.setColor(Color.blue);
      tBuffer.drawString("Total time: " + tTotalTime / 1000. + "s", 200, 280);
      g.drawImage(tBufferImage, 0, 0, this);
    }
    redraw(g, false, false);
    // Draw main box onto the window
    iBigBox.paint(g);
    g.drawString("Total time: " + tTotalTime / 1000. + "s", 200, 280);
    tBuffer.dispose();
    tBufferImage.flush();
    g.dispose();

  }

  /**
   * Builds seven rows, each a right-aligned label, a five-column field and a unit, then the
   * network choice and run button, stacked below a spacer. The listener holds the fields
   * themselves, so later edits are used by the next run.
   */
  private Box iGetDataEntryBox()
  {
    // Set up the labels and text fields for data entry
    JLabel tJLLength = new JLabel("Message length  ", SwingConstants.RIGHT);
    JLabel tJLRate = new JLabel("Placement rate  ", SwingConstants.RIGHT);
    JLabel tJLTDelay = new JLabel("Transfer delay  ", SwingConstants.RIGHT);
    JLabel tJLSetup = new JLabel("Set up time  ", SwingConstants.RIGHT);
    JLabel tJLMaxLen =
      new JLabel("Max packet length  ", SwingConstants.RIGHT);
    JLabel tJLHeadLen = new JLabel("Header Length  ", SwingConstants.RIGHT);
    JLabel tJLRDelay = new JLabel("Packet routing delay  ", SwingConstants.RIGHT);
    JLabel tJL1 = new JLabel(" bits", SwingConstants.LEFT);
    JLabel tJL2 = new JLabel(" bits/second", SwingConstants.LEFT);
    JLabel tJL3 = new JLabel(" seconds", SwingConstants.LEFT);
    JLabel tJL4 = new JLabel(" seconds", SwingConstants.LEFT);
    JLabel tJL5 = new JLabel(" bits", SwingConstants.LEFT);
    JLabel tJL6 = new JLabel(" bits", SwingConstants.LEFT);
    JLabel tJL7 = new JLabel(" seconds", SwingConstants.LEFT);
    Dimension tDimension = new Dimension(140, 25);
    tJLLength.setPreferredSize(tDimension);
    tJLRate.setPreferredSize(tDimension);
    tJLTDelay.setPreferredSize(tDimension);
    tJLSetup.setPreferredSize(tDimension);
    tJLMaxLen.setPreferredSize(tDimension);
    tJLHeadLen.setPreferredSize(tDimension);
    tJLRDelay.setPreferredSize(tDimension);
    Dimension tDimension3 = new Dimension(70, 25);
    tJL1.setPreferredSize(tDimension3);
    tJL2.setPreferredSize(tDimension3);
    tJL3.setPreferredSize(tDimension3);
    tJL4.setPreferredSize(tDimension3);
    tJL5.setPreferredSize(tDimension3);
    tJL6.setPreferredSize(tDimension3);
    tJL7.setPreferredSize(tDimension3);
    // Defaults: a 512-bit message at 1024 bit/s, 1 s transfer delay, 0.5 s setup, and 256-bit
    // packets with 24-bit headers and a 0.2 s routing delay.
    JTextField tJTLength = new JTextField ("512", 5);
    JTextField tJTRate = new JTextField ("1024", 5);
    JTextField tJTTDelay = new JTextField ("1", 5);
    JTextField tJTSetup = new JTextField ("0.5", 5);
    JTextField tJTMaxLen = new JTextField ("256", 5);
    JTextField tJTHeadLen = new JTextField ("24", 5);
    JTextField tJTRDelay = new JTextField ("0.2", 5);
    Dimension tDimension2 = new Dimension (50, 25);
    tJTLength.setPreferredSize(tDimension2);
    tJTRate.setPreferredSize(tDimension2);
    tJTTDelay.setPreferredSize(tDimension2);
    tJTSetup.setPreferredSize(tDimension2);
    tJTMaxLen.setPreferredSize(tDimension2);
    tJTHeadLen.setPreferredSize(tDimension2);
    tJTRDelay.setPreferredSize(tDimension2);
    tJTLength.setHorizontalAlignment(SwingConstants.RIGHT);
    tJTRate.setHorizontalAlignment(SwingConstants.RIGHT);
    tJTTDelay.setHorizontalAlignment(SwingConstants.RIGHT);
    tJTSetup.setHorizontalAlignment(SwingConstants.RIGHT);
    tJTMaxLen.setHorizontalAlignment(SwingConstants.RIGHT);
    tJTHeadLen.setHorizontalAlignment(SwingConstants.RIGHT);
    tJTRDelay.setHorizontalAlignment(SwingConstants.RIGHT);

    // Pack the text fields and labels into Boxes
    Box tBox1 = new Box (BoxLayout.X_AXIS);
    tBox1.add(tJLLength);
    tBox1.add(tJTLength);
    tBox1.add(tJL1);
    Box tBox2 = new Box (BoxLayout.X_AXIS);
    tBox2.add(tJLRate);
    tBox2.add(tJTRate);
    tBox2.add(tJL2);
    Box tBox3 = new Box (BoxLayout.X_AXIS);
    tBox3.add(tJLTDelay);
    tBox3.add(tJTTDelay);
    tBox3.add(tJL3);
    Box tBox4 = new Box (BoxLayout.X_AXIS);
    tBox4.add(tJLSetup);
    tBox4.add(tJTSetup);
    tBox4.add(tJL4);
    Box tBox5 = new Box (BoxLayout.X_AXIS);
    tBox5.add(tJLMaxLen);
    tBox5.add(tJTMaxLen);
    tBox5.add(tJL5);
    Box tBox6 = new Box (BoxLayout.X_AXIS);
    tBox6.add(tJLHeadLen);
    tBox6.add(tJTHeadLen);
    tBox6.add(tJL6);
    Box tBox7 = new Box (BoxLayout.X_AXIS);
    tBox7.add(tJLRDelay);
    tBox7.add(tJTRDelay);
    tBox7.add(tJL7);

    // Set up selection buttons for packet or circuit switching
    Box tBox8 = new Box (BoxLayout.Y_AXIS);
    JRadioButton tJRadioPacket = new JRadioButton("Packet Switched", true);
    JRadioButton tJRadioCircuit = new JRadioButton("Circuit Switched ", false);
    // Grouping makes the two buttons exclusive, so the listener reads only the packet button.
    ButtonGroup tButtonGroup = new ButtonGroup();
    tButtonGroup.add(tJRadioPacket);
    tButtonGroup.add(tJRadioCircuit);
    tBox8.add(tJRadioPacket);
    tBox8.add(tJRadioCircuit);
    Box tBox9 = new Box (BoxLayout.X_AXIS);
    tBox9.add(new JLabel("Network type:  ", SwingConstants.RIGHT));
    tBox9.add(tBox8);

    // Set up button to run simulation
    JButton tJButton = new JButton("Run simulation");
    // Passing this lets a click call iAnimate on this same panel.
    JButtonListener tJButtonListener = new JButtonListener
    (
      tJTLength,
      tJTRate,
      tJTTDelay,
      tJTSetup,
      tJTMaxLen,
      tJTHeadLen,
      tJTRDelay,
      tJRadioPacket,
      this
    );
    tJButton.setPreferredSize(new Dimension (130, 25));
    tJButton.addActionListener(tJButtonListener);

    // One 30x10 filler spaces the button from the radio buttons and the form from the panel's top
    // edge.
    Dimension tDim = new Dimension (30, 10);
    tBox9.add(new Box.Filler (tDim, tDim, tDim));
    tBox9.add(tJButton);

    // And pack them all in another box
    Box tBox = new Box (BoxLayout.Y_AXIS);

    tBox.add(new Box.Filler (tDim, tDim, tDim));
    tBox.add(tBox1);
    tBox.add(tBox2);
    tBox.add(tBox3);
    tBox.add(tBox4);
    tBox.add(tBox5);
    tBox.add(tBox6);
    tBox.add(tBox7);
    tBox.add(tBox9);

    return tBox;
  }

  /**
   * Repaints the whole 500x300 scene over whatever the last frame left: grey backdrop, yellow
   * strip, optional red squares behind A and B, both icons and the two-line wire at y 260 and 262,
   * which the bars at y 259 to 263 overlap.
   */
  private void redraw (Graphics g, boolean pCompA, boolean pCompB)
  {
    // Clear image and draw background
    g.setColor(new Color(220, 220, 220));
    g.fill3DRect (0, 0, 500, 300, true);
    g.setColor(new Color(255, 255, 128));
    // Draw the panel behind the network
    g.fill3DRect (43, 245, 400, 40, true);
    g.setColor(Color.red);
    // Draw red squares behind computer icons if they are doing something
    if (pCompA)
    {
      g.fillRect(48, 248, 32, 34);
    }
    if (pCompB)
    {
      g.fillRect(408, 248, 32, 34);
    }
    // Draw computers on the wire
    g.drawImage(iCompA, 50, 250, this);
    g.drawImage(iCompB, 410, 250, this);
    // Draw the transmitting lines onto the image
    g.setColor(Color.gray);
    g.drawLine(82, 260, 405, 260);
    g.setColor(Color.black);
    g.drawLine(82, 262, 405, 262);
    // Default colour for lines is blue
    g.setColor(Color.blue);
  }

  /**
   * Stacks five one-pixel lines from pStartY down to pStartY + 4, each with its own shade, so bars
   * at y 259 cover rows 259 to 263.
   */
  private void iDrawThickLine (Graphics g, int pStartX, int pStartY,
    int pFinishX, int pFinishY, int pCol)
  {
    // Draw a five pixel thick line, blue (0) or red (1)
    Color[] tColours = new Color[5];
    if (pCol == 0)
    {
      tColours[0] = new Color(24, 24, 244);
      tColours[1] = new Color(67, 67, 255);
      tColours[2] = new Color(0, 0, 207);
      tColours[3] = new Color(0, 0, 108);
      tColours[4] = new Color(0, 0, 112);
    }
    if (pCol == 1)
    {
      tColours[0] = new Color(244, 24, 24);
      tColours[1] = new Color(255, 67, 67);
      tColours[2] = new Color(207, 0, 0);
      tColours[3] = new Color(108, 0, 0);
      tColours[4] = new Color(112, 0, 0);
    }
    for (int tLineNo = 0; tLineNo < 5; tLineNo++)
    {
      g.setColor(tColours[tLineNo]);
      g.drawLine(pStartX, pStartY + tLineNo, pFinishX, pFinishY + tLineNo);
    }
  }
}
