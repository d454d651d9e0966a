/*
 * Drives the Networks and Networks2 panels through their own forms and checks what a run draws or
 * prints. Each test hands a panel subclass to iRun, which shows it in the per-test Frame and
 * redirects System.out. iRun then fills and clicks the form on the Swing event thread. The
 * subclasses wrap every Graphics from getGraphics in a logging DebugGraphics, so drawn strings
 * collect in the static iLog that iExpect polls. iRun must come before iExpect because it resets
 * that shared log, and iClose restores System.out and disposes the frame after every test.
 */
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.AbstractButton;
import javax.swing.DebugGraphics;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Shows each program's panel in a Frame as its main does, fills the form's own fields, presses its
 * own "Run simulation" button, and reads what the run draws on the window once it ends.
 */
public class NetworksTest
{
  // Each drawString made on the panel's window is logged here by DebugGraphics.
  static ByteArrayOutputStream iLog = new ByteArrayOutputStream();
  Frame iFrame = new Frame();
  /**
   * Captured when the test instance is built, before iRun swaps System.out, so iClose can put back
   * the real stream.
   */
  PrintStream iSystemOut = System.out;

  static Graphics iLogged (Graphics pGraphics)
  {
    DebugGraphics tGraphics = new DebugGraphics(pGraphics);
    // LOG_OPTION makes the wrapper write each call to the stream set by DebugGraphics.setLogStream
    // in iRun.
    tGraphics.setDebugOptions(DebugGraphics.LOG_OPTION);
    return tGraphics;
  }

  static class LoggedNetworks extends Networks
  {
    public Graphics getGraphics ()
    {
      // Only Graphics that the panel obtains through getGraphics are wrapped and logged.
      return iLogged(super.getGraphics());
    }
  }

  static class LoggedNetworks2 extends Networks2
  {
    public Graphics getGraphics ()
    {
      return iLogged(super.getGraphics());
    }
  }

  @AfterEach
  void iClose ()
  {
    System.setOut(iSystemOut);
    iFrame.dispose();
  }

  /**
   * Sets the seven fields in the form's order, chooses pType and presses Run simulation; returns
   * what the program prints until the test ends.
   */
  ByteArrayOutputStream iRun (Panel pPanel, String pType, String... pFields) throws Exception
  {
    // iLog is static and outlives each test, so text left by an earlier run could satisfy iExpect
    // falsely without this reset.
    iLog.reset();
    DebugGraphics.setLogStream(new PrintStream(iLog, true));
    iFrame.add(pPanel);
    iFrame.setSize(515, 440);
    iFrame.setVisible(true);
    ByteArrayOutputStream tOut = new ByteArrayOutputStream();
    System.setOut(new PrintStream(tOut, true));
    // invokeAndWait blocks until the clicks are handled on the event thread. The one-element array
    // is a field cursor shared by every level of iPress's recursion.
    SwingUtilities.invokeAndWait(() -> iPress(pPanel, pFields, new int[1], pType));
    return tOut;
  }

  /**
   * Fills the text fields under pContainer in order, then clicks the radio button labelled pType
   * and Run simulation, which the form holds in that order.
   */
  void iPress (Container pContainer, String[] pFields, int[] pField, String pType)
  {
    // Walks components depth first, so text fields take pFields in layout order. pFields needs at
    // least as many entries as there are text fields.
    for (Component tPart : pContainer.getComponents())
    {
      // Tested before the Container branch because a JTextField is itself a Container and would
      // otherwise be recursed into instead of filled.
      if (tPart instanceof JTextField)
      {
        ((JTextField) tPart).setText(pFields[pField[0]++]);
      }
      else if (tPart instanceof AbstractButton
        && (((AbstractButton) tPart).getText().trim().equals(pType)
        || ((AbstractButton) tPart).getText().equals("Run simulation")))
      {
        ((AbstractButton) tPart).doClick();
      }
      else if (tPart instanceof Container)
      {
        iPress((Container) tPart, pFields, pField, pType);
      }
    }
  }

  /** Waits, bounded, until the run has drawn the last of pTexts, then checks that all are drawn. */
  void iExpect (String... pTexts) throws InterruptedException
  {
    long tDeadline = System.currentTimeMillis() + 30000;
    // Only the last text is awaited, on the basis that the run draws it after the others. After 30
    // seconds the asserts run anyway and report what is missing.
    while (!iLog.toString().contains(pTexts[pTexts.length - 1])
      && System.currentTimeMillis() < tDeadline)
    {
      Thread.sleep(50);
    }
    for (String tText : pTexts)
    {
      // The logged string is matched between quotes, so a text only counts when it was drawn as a
      // whole string and not as part of a longer one.
      assertTrue(iLog.toString().contains("\"" + tText + "\""), "not drawn: " + tText);
    }
  }

  @Test
  void iVersion1Packet () throws Exception
  {
    iRun(new LoggedNetworks(), "Packet Switched", "512", "1024", "1", "0.5", "256", "24", "0.2");
    iExpect("Total time: 2.1703125s");
  }

  @Test
  void iVersion1PacketShorterThanOnePacketShowsItsHeader () throws Exception
  {
    Panel tPanel = new LoggedNetworks();
    iRun(tPanel, "Packet Switched", "100", "1024", "1", "0.5", "256", "24", "0.2");
    // Widest red header seen on the link's top row while the run lasts.
    Point tAt = tPanel.getLocationOnScreen();
    // A moving header is caught in only some captures, so the widest count over all polls is kept.
    int tWidest = 0;
    long tDeadline = System.currentTimeMillis() + 30000;
    while (!iLog.toString().contains("Total time: 1.32109375s")
      && System.currentTimeMillis() < tDeadline)
    {
      // Captures a single 500-pixel row 259 pixels below the panel's top-left corner on screen.
      BufferedImage tRow =
        new Robot().createScreenCapture(new Rectangle(tAt.x, tAt.y + 259, 500, 1));
      int tWidth = 0;
      for (int tX = 0; tX < 500; tX++)
      {
        // Counts pixels that exactly match this red; any other shade is not counted.
        tWidth += tRow.getRGB(tX, 0) == new Color(244, 24, 24).getRGB() ? 1 : 0;
      }
      tWidest = Math.max(tWidest, tWidth);
    }
    iExpect("Total time: 1.32109375s");
    // The header must span more than one pixel in at least one capture.
    assertTrue(tWidest > 1, "header width " + tWidest);
  }

  @Test
  void iVersion1PacketEvenSplitHasNoExtraPacket () throws Exception
  {
    iRun(new LoggedNetworks(), "Packet Switched", "464", "1024", "1", "0.5", "256", "24", "0.2");
    iExpect("Total time: 1.9s");
  }

  @Test
  void iVersion1Circuit () throws Exception
  {
    iRun(new LoggedNetworks(), "Circuit Switched", "512", "1024", "1", "0.5", "256", "24", "0.2");
    iExpect("Total time: 2.0s");
  }

  @Test
  void iBadEntryIsPrintedAndRunsWithZero () throws Exception
  {
    String tPrinted =
      iRun(new LoggedNetworks(), "Packet Switched", "512", "1024", "1", "0.5", "256", "24", "")
      .toString();
    // An empty seventh field must make the program print a NumberFormatException and still finish
    // the run.
    assertTrue(tPrinted.contains("NumberFormatException"), tPrinted);
    iExpect("Total time: 1.5703125s");
  }

  @Test
  void iVersion2Packet () throws Exception
  {
    iRun(new LoggedNetworks2(), "Packet Switched", "512", "1024", "1", "0.5", "256", "24", "0.2");
    iExpect("Total time: 5.9609375s", "Average time: 5.690s", "Msg 1 Received @: 5.42s",
      "Msg 2 Received @: 5.69s", "Msg 3 Received @: 5.96s");
  }

  @Test
  void iVersion2PacketHeaderFillingThePacketIsRefused () throws Exception
  {
    // Here the sixth field equals the fifth, 256 and 256.
    ByteArrayOutputStream tPrinted = iRun(new LoggedNetworks2(), "Packet Switched", "512", "1024",
      "1", "0.5", "256", "256", "0.2");
    long tDeadline = System.currentTimeMillis() + 5000;
    // The refusal is printed, not drawn, so this polls the redirected output for up to 5 seconds.
    while (!tPrinted.toString().contains("Header length must be less than max packet length")
      && System.currentTimeMillis() < tDeadline)
    {
      Thread.sleep(50);
    }
    assertTrue(tPrinted.toString().contains("Header length must be less than max packet length"),
      tPrinted.toString());
  }

  @Test
  void iVersion2PacketOfOnePacket () throws Exception
  {
    iRun(new LoggedNetworks2(), "Packet Switched", "100", "1024", "1", "0.5", "256", "24", "0.2");
    iExpect("Total time: 3.284375s", "Average time: 2.963s", "Msg 1 Received @: 2.642s",
      "Msg 2 Received @: 2.963s", "Msg 3 Received @: 3.284s");
  }

  @Test
  void iVersion2PacketEvenSplitOfOnePacket () throws Exception
  {
    iRun(new LoggedNetworks2(), "Packet Switched", "232", "1024", "1", "0.5", "256", "24", "0.2");
    // Matching is exact, so the space before "s" in the average must be drawn as written.
    iExpect("Total time: 3.8s", "Average time: 3.35 s", "Msg 1 Received @: 2.9s",
      "Msg 2 Received @: 3.35s", "Msg 3 Received @: 3.8s");
  }

  @Test
  void iVersion2Circuit () throws Exception
  {
    iRun(new LoggedNetworks2(), "Circuit Switched", "512", "1024", "1", "0.5", "256", "24", "0.2");
    // The two spaces before "s" are part of the expected text.
    iExpect("Total time: 9.0  s");
  }
}
