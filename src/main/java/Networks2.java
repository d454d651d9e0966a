import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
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

public class Networks2 extends Panel {
	
	private static final long serialVersionUID = 1L;
	Box iBigBox;
	Image iCompA, iCompB, iCompC, iCompD, iCompE, iCompF, iCompG;
	
	public void paint(Graphics g) { 
		setBackground(Color.white); //set the background of the panel to white
		// The off-screen image is fixed at 500x400, which matches the area redraw fills. Drawing
		// to it first and copying it once avoids flicker.
		Image tBufferImage = createImage(500,400); //create an image to draw on
		Graphics tBuffer = tBufferImage.getGraphics();
		redraw(tBuffer,false,false,false,false,false,false,false); //draw the background			
		iBigBox.paint(tBuffer); //draw the interface components
		g.drawImage(tBufferImage,0,0,this); //put the drawing onto the drawing surface using the buffer
		tBuffer.dispose();
		tBufferImage.flush();
	}
	
	public Networks2() {
		setLayout( new BorderLayout() ); //set up the layout structure of the panel
		Toolkit toolkit =  Toolkit.getDefaultToolkit();
		iCompA = toolkit.getImage(this.getClass().getResource("comp_a.gif")); //load the computer images for later use
		iCompB = toolkit.getImage(this.getClass().getResource("comp_b.gif"));
		iCompC = toolkit.getImage(this.getClass().getResource("comp_c.gif"));
		iCompD = toolkit.getImage(this.getClass().getResource("comp_d.gif"));
		iCompE = toolkit.getImage(this.getClass().getResource("comp_e.gif"));
		iCompF = toolkit.getImage(this.getClass().getResource("comp_f.gif"));
		iCompG = toolkit.getImage(this.getClass().getResource("comp_g.gif"));		
		iBigBox = iGetDataEntryBox(); //generate the interface components using the method below
		add(iBigBox, BorderLayout.NORTH);
	}
	
	public static void main(String argv[]) {
		Frame f = new Frame();
		f.addWindowListener(new WindowAdapter() { //terminate the program when the window closes
			public void windowClosing(WindowEvent e) { System.exit(0); }
		});
	
		f.add(new Networks2()); //add the panel to the window
		f.setSize(515,440); //set the size and display the window
		f.setResizable(false); //disable resizing
		f.setTitle("Version 2");
		f.setVisible(true);
	}

	//the following method starts a new thread to run the simulation
	public void iAnimate(final int pLength, final double pRate, final double pTDelay, final double pSetup, final int pMaxLen, final int pHeadLen, final double pRDelay, final boolean pPacket) {
		// The simulation runs on its own thread so the button handler returns at once. Drawing
		// goes through getGraphics from that thread while it sleeps between frames.
		Thread tThread = new Thread(new Runnable() {
			public void run() {
				if (pPacket) iAnimatePacket(pLength, pRate, pTDelay, pSetup, pMaxLen, pHeadLen, pRDelay); //run the correct simulation method depending upon the switching mode
				else iAnimateCircuit(pLength, pRate, pTDelay, pSetup, pMaxLen, pHeadLen, pRDelay);
			} });
		tThread.start();	
	}
	
	private void iAnimatePacket(int pLength, double pRate, double pTDelay, double pSetup, int pMaxLen, int pHeadLen, double pRDelay) {
		Graphics g = getGraphics();
		Image tBufferImage = createImage(500,400);
		Graphics tBuffer = tBufferImage.getGraphics();
		int tDataInPacket = pMaxLen - pHeadLen;
		// A header that fills the whole packet leaves no room for data, so the run is refused with
		// a printed message.
		if (tDataInPacket <= 0) {
			System.out.println("Header length must be less than max packet length");
			tBuffer.dispose();
			g.dispose();
			return;
		}
		// Integer division counts full packets only, and any remainder goes into slot
		// tNumberOfPackets. That is why the arrays below have one extra entry.
		int tNumberOfPackets = (pLength/tDataInPacket);
		double tPacketTransmissionTime = (pMaxLen/pRate)*1000; //calculate the transmission time for each packet
		// Expected total in ms for the packet run. pLength/tDataInPacket is integer division, so
		// only full packets count, and the remainder travels in one extra packet with its own
		// header. With the default fields (512, 1024, 1, 256, 24, 0.2) this gives 1000 + 200 +
		// 2*(200 + 250) + (48 + 24)/1024*1000 = 2170.3125 ms.
		double tTotalTime = (pTDelay + pRDelay + ((pLength/tDataInPacket)*(pRDelay+(pMaxLen/pRate)))+(((pLength%tDataInPacket)+pHeadLen)/pRate))*1000; //calculate the total transmission time theoretically
		double[] tPacketStartTTime = new double[tNumberOfPackets+1];
		double[] tPacketFinishTTime = new double[tNumberOfPackets+1];
		double[] tPacketStartRTime = new double[tNumberOfPackets+1];
		double[] tPacketFinishRTime = new double[tNumberOfPackets+1];

		for (int tPacketNumber=0;tPacketNumber<tNumberOfPackets;tPacketNumber++) { //calculate at what time the packet should start and finish each transmission sequence
			// Every packet waits one routing delay before it is sent, and consecutive packets are
			// spaced by one send time plus one routing delay. With the defaults the starts fall at
			// 200, 650, 1100 ms and each full packet takes 250 ms to send.
			tPacketStartTTime[tPacketNumber] = (pRDelay*1000)+((tPacketTransmissionTime+(pRDelay*1000))*tPacketNumber);
			tPacketFinishTTime[tPacketNumber] = tPacketStartTTime[tPacketNumber] + tPacketTransmissionTime;
			tPacketStartRTime[tPacketNumber] = tPacketStartTTime[tPacketNumber] + (pTDelay*1000);
			tPacketFinishRTime[tPacketNumber] = tPacketFinishTTime[tPacketNumber] + (pTDelay*1000);
		}

		tPacketStartTTime[tNumberOfPackets] = (pRDelay*1000)+((tPacketTransmissionTime+(pRDelay*1000))*tNumberOfPackets); //calculate the above for the last packet as it is different
		// The last slot carries only the leftover data plus a header. With the defaults that is
		// (48 + 24)/1024*1000 = 70.3125 ms of sending.
		tPacketFinishTTime[tNumberOfPackets] = tPacketStartTTime[tNumberOfPackets] + ((pLength%tDataInPacket)+pHeadLen)/pRate*1000;
		tPacketStartRTime[tNumberOfPackets] = tPacketStartTTime[tNumberOfPackets] + pTDelay*1000;
		tPacketFinishRTime[tNumberOfPackets] = tPacketFinishTTime[tNumberOfPackets] + pTDelay*1000;

		double tRealTime;
		int tBarLength, tBarPos1, tBarPos2;

		// When the message splits exactly, the leftover slot is empty. Decrementing the count
		// makes the drawing loops stop at the last full packet, and tTotalTime is recomputed
		// without the extra header.
		if (pLength%(pMaxLen-pHeadLen)==0) { //if the message divides evenly into the packet data size
			tTotalTime = (pTDelay+((pLength/tDataInPacket)*(pRDelay+(pMaxLen/pRate))))*1000; //do not account for the extra header for residual data
			tNumberOfPackets--;
			tRealTime = tPacketFinishRTime[0] + (tPacketFinishTTime[0]*2) + ((tPacketFinishTTime[0])*(tNumberOfPackets))*2 + (tPacketFinishRTime[tNumberOfPackets]); //calculate the total delay
		}
		else tRealTime = tPacketFinishRTime[0] + (((pLength+((tNumberOfPackets+1)*pHeadLen))*3/pRate)+((tNumberOfPackets+1)*3)*pRDelay+pTDelay)*1000;

		// Pixels per ms, chosen so a bar crosses one 145-pixel link in exactly the transfer delay.
		// With a 1 s delay that is 0.145 px/ms.
		double tBarMultiplier = 145/(pTDelay*1000); //pixels per ms, so that a bar crosses one line in the transfer delay
		// The header share of a packet sets the length of the red head drawn at the front of each
		// bar. With the defaults, 24/256 of a 250 ms bar at 0.145 px/ms gives 3 px.
		double tHeaderProportion = (double) pHeadLen/pMaxLen;
		int tHeaderLength = (int) (tHeaderProportion * tPacketTransmissionTime * tBarMultiplier);
		// The gap between the three messages is the last packet's own sending time plus one routing
		// delay, so Msg 1 and Msg 2 are derived backwards from the total. It needs no earlier
		// packet, so a message of a single packet works too.
		double tTTime1 = (tRealTime - ((tPacketFinishTTime[tNumberOfPackets]-tPacketStartTTime[tNumberOfPackets]+pRDelay*1000)*2))/1000;
		double tTTime2 = (tRealTime - (tPacketFinishTTime[tNumberOfPackets]-tPacketStartTTime[tNumberOfPackets]+pRDelay*1000))/1000;
		double tTTime3 = tRealTime/1000;
		// The sum is truncated to whole ms before dividing by 3000, so the average is in seconds
		// with at most three decimals.
		double tAverage = ((int) ((tTTime1+tTTime2+tTTime3)*1000)) / 3000.0;
		boolean[] tOn = new boolean[7];

		tBuffer.setFont(new Font("Arial",Font.PLAIN,10));
		g.setFont(new Font("Arial",Font.PLAIN,10));

		long tCurrentTime = System.currentTimeMillis();
		long tStartTime = System.currentTimeMillis();

		// The animation runs against wall-clock time for tRealTime ms, and a frame is drawn
		// roughly every 10 ms. A slow frame jumps ahead rather than slowing the simulation.
		while ((tCurrentTime-tStartTime)<tRealTime) {
			try { Thread.sleep(10); } //pause between frames
			catch (InterruptedException e) { }
			tCurrentTime = System.currentTimeMillis();

			long tTime = tCurrentTime - tStartTime;
			// The highlight flags are set while drawing this frame but only painted on the next
			// redraw, so a computer lights one frame late. Clearing them here stops a highlight
			// from persisting once no packet touches it.
			redraw(tBuffer, tOn[0], tOn[1], tOn[2], tOn[3], tOn[4], tOn[5], tOn[6]); //redraw the background
			iBigBox.paint(tBuffer);
			tOn[0]=false;
			tOn[1]=false;
			tOn[2]=false;
			tOn[3]=false;
			tOn[4]=false;
			tOn[5]=false;
			tOn[6]=false;

			for (int tPacketNumber=0;tPacketNumber<tNumberOfPackets+1;tPacketNumber++) {

				//first line
				if ((tTime>tPacketStartTTime[tPacketNumber])&&(tTime<tPacketFinishTTime[tPacketNumber])) { //use the current time, relative to the packet start and finish times to work out where to display the packet
					tBarLength = (int) (tBarMultiplier * (tTime - tPacketStartTTime[tPacketNumber]));
					tOn[0]=true;
					tOn[1]=true;
					tOn[2]=true;
					if (tBarLength > 145) tBarLength = 145;
					iDrawThickLine(tBuffer, 81, 309, 81+tBarLength, 309, 0);
					// 0.27586206896551724 is 40/145: the diagonal links drop or rise 40 pixels
					// over their 145-pixel width, so bars on them keep the same slope as the drawn
					// lines.
					iDrawThickLine(tBuffer, 81, 259, 81+tBarLength, 259 + (int) (tBarLength * .27586206896551724), 0);
					iDrawThickLine(tBuffer, 81, 359, 81+tBarLength, 359 - (int) (tBarLength * .27586206896551724), 0);
					// Each red segment overlays the last tHeaderLength pixels at the leading end
					// of the blue bar and marks the header.
					iDrawThickLine(tBuffer, (81-tHeaderLength)+tBarLength, 309, 81+tBarLength, 309, 1);
					iDrawThickLine(tBuffer, (81-tHeaderLength)+tBarLength, 259 + (int) ((tBarLength-tHeaderLength) * .27586206896551724), 81+tBarLength, 259 + (int) (tBarLength * .27586206896551724), 1);
					iDrawThickLine(tBuffer, (81-tHeaderLength)+tBarLength, 359 - (int) ((tBarLength-tHeaderLength) * .27586206896551724), 81+tBarLength, 359 - (int) (tBarLength * .27586206896551724), 1);
				}

				if ((tTime>tPacketStartRTime[tPacketNumber])&&(tTime<tPacketFinishRTime[tPacketNumber])) {
					// The receive bar is measured back from the finish time, so it shrinks toward
					// the middle computer as the packet is absorbed.
					tBarLength = (int) (tBarMultiplier * -(tTime - tPacketFinishRTime[tPacketNumber]));
					tOn[6]=true;
					tBuffer.setColor(Color.blue);
					if (tBarLength > 145) tBarLength = 145;
					iDrawThickLine(tBuffer, 226-tBarLength, 309, 226, 309, 0);
					iDrawThickLine(tBuffer, 226-tBarLength, 299 - (int) (tBarLength * .27586206896551724), 226, 299, 0);
					iDrawThickLine(tBuffer, 226-tBarLength, 319 + (int) (tBarLength * .27586206896551724), 226, 319, 0);
				}


				//packet travelling along the line
				if ((tTime>tPacketFinishTTime[tPacketNumber])&&(tTime<tPacketStartRTime[tPacketNumber])) {
					// The tail position comes from the send finish and the head position from the
					// send start, so the bar keeps its sent length while it moves. Both are
					// clamped to the 0..145 link.
					tBarPos1 = (int) (tBarMultiplier * (tTime - tPacketFinishTTime[tPacketNumber]));
					tBarPos2 = (int) (tBarMultiplier * (tTime - tPacketStartTTime[tPacketNumber]));
					tBuffer.setColor(Color.blue);
					if (tBarPos1 < 0) tBarPos1 = 0;
					if (tBarPos2 > 145) tBarPos2 = 145;
					iDrawThickLine(tBuffer, 81+tBarPos1, 309, 81+tBarPos2, 309, 0);
					iDrawThickLine(tBuffer, 81+tBarPos1, 259 + (int) (tBarPos1 * .27586206896551724), 81+tBarPos2, 259 + (int) (tBarPos2 * .27586206896551724), 0);
					iDrawThickLine(tBuffer, 81+tBarPos1, 359 - (int) (tBarPos1 * .27586206896551724), 81+tBarPos2, 359 - (int) (tBarPos2 * .27586206896551724), 0);

					iDrawThickLine(tBuffer, 81+(tBarPos2-tHeaderLength), 309, 81+tBarPos2, 309, 1);
					iDrawThickLine(tBuffer, 81+(tBarPos2-tHeaderLength), 259 + (int) ((tBarPos2-tHeaderLength) * .27586206896551724), 81+tBarPos2, 259 + (int) (tBarPos2 * .27586206896551724), 1);
					iDrawThickLine(tBuffer, 81+(tBarPos2-tHeaderLength), 359 - (int) ((tBarPos2-tHeaderLength) * .27586206896551724), 81+tBarPos2, 359 - (int) (tBarPos2 * .27586206896551724), 1);
				}

			}

			//multiple lines
			if ((tTime>tPacketFinishRTime[0])&&(tTime<(tPacketFinishRTime[0]+(tTotalTime*3)))) {
				int tYS=0, tYF=0, tNode=0;
				double tTime2 = 0; //holds a time value for each of the three lines
				for (int tLineNo=0; tLineNo<3; tLineNo++) {

					for (int tPacketNumber=0;tPacketNumber<tNumberOfPackets+1;tPacketNumber++) {							
						if (tLineNo==0) {
							tYS = 319;
							tYF = 359;
							tNode=5;
							// Line 0 is offset by two extra sends and routing delays, line 1 by
							// one, and line 2 by none. This makes the middle computer forward to
							// the three destinations one after another.
							tTime2 = tTime - ((tPacketFinishRTime[tPacketNumber]-tPacketStartTTime[tPacketNumber]) + (tPacketFinishTTime[tPacketNumber]-tPacketStartTTime[tPacketNumber])*2 + (pRDelay*2000)); //subtract extra delays to offset line start time
						}
						else if (tLineNo==1) {
							tYS = 309;
							tYF = 309;
							tNode=4;
							tTime2 = tTime - ((tPacketFinishRTime[tPacketNumber]-tPacketStartTTime[tPacketNumber]) + (tPacketFinishTTime[tPacketNumber]-tPacketStartTTime[tPacketNumber]) + (pRDelay*1000));
						}
						else if (tLineNo==2) {
							tYS = 299;
							tYF = 259;
							tNode=3;
							tTime2 = tTime - (tPacketFinishRTime[tPacketNumber]-tPacketStartTTime[tPacketNumber]);
						}
						// Each earlier packet shifts this packet's schedule by two first-packet
						// finish times. This spaces repeated deliveries on the same line.
						tTime2 = tTime2 - (tPacketFinishTTime[0] * tPacketNumber * 2); //subtract the number of previous deliveries from the time

						//packet being sent from the middle computer
						if ((tTime2>tPacketStartTTime[tPacketNumber])&&(tTime2<tPacketFinishTTime[tPacketNumber])) {
							tBarLength = (int) (tBarMultiplier * (tTime2 - tPacketStartTTime[tPacketNumber]));
							tOn[6]=true;
							if (tBarLength > 145) tBarLength = 145;
							iDrawThickLine(tBuffer, 261, tYS, 261+tBarLength, tYS-(int) (tBarLength * ((tYS-tYF)/145.0)), 0);
							iDrawThickLine(tBuffer, 261-tHeaderLength+tBarLength, tYS-(int) ((tBarLength-tHeaderLength) * ((tYS-tYF)/145.0)), 261+tBarLength, tYS-(int) (tBarLength * ((tYS-tYF)/145.0)), 1);
						}

						//packet arriving at the destination
						if ((tTime2>tPacketStartRTime[tPacketNumber])&&(tTime2<tPacketFinishRTime[tPacketNumber])) {
							tBarLength = (int) (tBarMultiplier * -(tTime2 - tPacketFinishRTime[tPacketNumber]));
							if (tBarLength > 145) tBarLength = 145;
							// tNode is 5, 4 or 3 for lines 0, 1 and 2, so each destination
							// highlights only while its own line delivers.
							tOn[tNode]=true;
							iDrawThickLine(tBuffer, 406-tBarLength, tYF+(int) (tBarLength * ((tYS-tYF)/145.0)), 406, tYF, 0);
						}

						//packet travelling along the line
						if ((tTime2>tPacketFinishTTime[tPacketNumber])&&(tTime2<tPacketStartRTime[tPacketNumber])) {
							tBarPos1 = (int) (tBarMultiplier * (tTime2 - tPacketFinishTTime[tPacketNumber]));
							tBarPos2 = (int) (tBarMultiplier * (tTime2 - tPacketStartTTime[tPacketNumber]));
							if (tBarPos1 < 0) tBarPos1 = 0;
							if (tBarPos2 > 145) tBarPos2 = 145;
							iDrawThickLine(tBuffer, 261+tBarPos1, tYS-(int) (tBarPos1 * ((tYS-tYF)/145.0)), 261+tBarPos2, tYS -(int) (tBarPos2 * ((tYS-tYF)/145.0)), 0);
							iDrawThickLine(tBuffer, 261+(tBarPos2-tHeaderLength), tYS-(int) ((tBarPos2-tHeaderLength) * ((tYS-tYF)/145.0)), 261+tBarPos2, tYS -(int) (tBarPos2 * ((tYS-tYF)/145.0)), 1);
						}
					}
				}
			}

			//fill in the changing values
			tBuffer.setColor(Color.blue);
			tBuffer.drawString("Total time: " + (tRealTime/1000) + "s",180,280);
			tBuffer.drawString("Average time: " + (Double.toString(tAverage)+"     ").substring(0,5) + "s",180,350);
			tBuffer.drawString("Msg 1 Received @: " + ((int) (tTTime1 * 1000)) / 1000.0 + "s",180,362);
			tBuffer.drawString("Msg 2 Received @: " + ((int) (tTTime2 * 1000)) / 1000.0 + "s",180,372);
			tBuffer.drawString("Msg 3 Received @: " + ((int) (tTTime3 * 1000)) / 1000.0 + "s",180,382);

			//put the back buffer onto the main graphics object
			g.drawImage(tBufferImage,0,0,this);
		}
		//animation is now finished
		redraw(g, false, false, false, false, false, false,false); //redraw the background with everything off
		iBigBox.paint(g); //put the interface back onto the screen
		g.drawString("Total time: " + (tRealTime/1000) + "s",180,280);
		g.drawString("Average time: " + (Double.toString(tAverage)+"     ").substring(0,5) + "s",180,350);
		g.drawString("Msg 1 Received @: " + ((int) (tTTime1 * 1000)) / 1000.0 + "s",180,362);
		g.drawString("Msg 2 Received @: " + ((int) (tTTime2 * 1000)) / 1000.0 + "s",180,372);
		g.drawString("Msg 3 Received @: " + ((int) (tTTime3 * 1000)) / 1000.0 + "s",180,382);
		tBuffer.dispose();
		tBufferImage.flush();
		g.dispose();
	}
	
	private void iAnimateCircuit(int pLength, double pRate, double pTDelay, double pSetup, int pMaxLen, int pHeadLen, double pRDelay) { //for circuit switching
		// The circuit spans two links, A to the middle and the middle to B, so the delay is
		// doubled.
		double tTDelay=(pTDelay*2); //the circuit delay is twice the transfer delay
		Graphics g = getGraphics();
		Image tBufferImage = createImage(500,400);
		Graphics tBuffer = tBufferImage.getGraphics();

		double tTotalTime = (pSetup + (pLength/pRate) + tTDelay)*1000;
		double tCompAFinishTime = ((pSetup+(pLength/pRate)))*1000;
		double tCompBStartTime = (pSetup+(tTDelay))*1000;
		double tCompBFinishTime = (pSetup+(pLength/pRate)+tTDelay)*1000;
		int tBarLength, tBarLength1, tBarLength2;
		// 325 pixels is the whole path from x 81 to 406: a 145-pixel link, the 35-pixel gap across
		// the middle computer, and another 145-pixel link. Hence the tests against 145 and 180
		// below.
		double tBarMultiplier = 325/(tTDelay*1000);

		// Start and middle y values for each of the three circuits, indexed by tCircuit.
		int[] tYS = {259,309,359}, tYF = {299,309,319};

		// The three circuits run one after another with the same timings, which is why the shown
		// total is tTotalTime times 3. With the defaults that is 3000 ms each, 9.0 s in all.
		for (int tCircuit=0;tCircuit<3;tCircuit++) {
			long tCurrentTime = System.currentTimeMillis();
			long tStartTime = System.currentTimeMillis();		
			boolean[] tOn = new boolean[7]; //keeps track of what computers must be flashed
			while ((tCurrentTime-tStartTime)<tTotalTime) {

				try { Thread.sleep(10); } 
				catch (InterruptedException e) { } 
				tCurrentTime = System.currentTimeMillis();
				long tTime = tCurrentTime - tStartTime;

				redraw(tBuffer, tOn[0], tOn[1], tOn[2], tOn[3], tOn[4], tOn[5],tOn[6]);
				iBigBox.paint(tBuffer);
				tOn[0]=false;
				tOn[1]=false;
				tOn[2]=false;
				tOn[3]=false;
				tOn[4]=false;
				tOn[5]=false;
				tOn[6]=false;

				if (tTime>pSetup*1000 && tTime<tCompAFinishTime && tTime<tCompBStartTime) { //packet is going from A to B
					// tOn[tCircuit] is the sending computer on the left and tOn[tCircuit+3] its partner
					// on the right. tOn[6] is the middle computer.
					tOn[tCircuit]=true;
					tBarLength = (int) (tBarMultiplier * (tTime - pSetup*1000)); //work out where the bar should be drawn using current time etc
					if (tBarLength<145) iDrawThickLine(tBuffer, 81, tYS[tCircuit], 81+tBarLength, tYS[tCircuit]+(int) (tBarLength * ((tYF[tCircuit]-tYS[tCircuit])/145.0)), 0); //draw the bar to the back buffer
					else { //the bar has reached the middle computer
						tOn[6]=true;
						iDrawThickLine(tBuffer, 81, tYS[tCircuit], 226, tYS[tCircuit] +(int) (145.0 * ((tYF[tCircuit]-tYS[tCircuit])/145.0)), 0);

						// Past 180 pixels the front has crossed the middle gap and continues onto
						// the second link from x 261.
						if (tBarLength>180) iDrawThickLine(tBuffer, 261, tYF[tCircuit], 261+(tBarLength-180), tYF[tCircuit]-(int) ((tBarLength-180) * ((tYF[tCircuit]-tYS[tCircuit])/145.0)), 0);

					}
				}

				//A is still sending while B is already receiving
				else if ((tTime>pSetup*1000)&&(tTime<tCompAFinishTime)&&(tTime>tCompBStartTime)) { 
					tOn[tCircuit]=true;
					tOn[tCircuit+3]=true;
					tOn[6]=true;
					iDrawThickLine(tBuffer, 81, tYS[tCircuit], 226, tYF[tCircuit], 0); //draw two lines
					iDrawThickLine(tBuffer, 261, tYF[tCircuit], 406, tYS[tCircuit], 0);
				}

				//A has finished sending, the rest of the data arrives at B
				else if ((tTime>tCompAFinishTime)&&(tTime>tCompBStartTime)) { 
					tOn[tCircuit+3]=true;
					// Here the bar is measured back from B's finish, so it shrinks toward B as the
					// tail arrives.
					tBarLength = (int) (tBarMultiplier * (tCompBFinishTime - tTime));
					if (tBarLength<145) iDrawThickLine(tBuffer, 406-tBarLength, tYS[tCircuit]+(int) (tBarLength * ((tYF[tCircuit]-tYS[tCircuit])/145.0)), 406, tYS[tCircuit], 0);
					else {
						tOn[6]=true;
						iDrawThickLine(tBuffer, 261, tYF[tCircuit], 406, tYS[tCircuit], 0);
						if (tBarLength>180) iDrawThickLine(tBuffer, 226-(tBarLength-180), tYF[tCircuit]-(int) ((tBarLength-180) * ((tYF[tCircuit]-tYS[tCircuit])/145.0)), 226, tYF[tCircuit], 0);
					}
				}

				//A has finished sending but the data has not yet reached B
				else if ((tTime>tCompAFinishTime)&&(tTime<tCompBStartTime)) {
					tBarLength1 = (int) (tBarMultiplier * (tCompBStartTime - tTime));
					tBarLength2 = (int) (tBarMultiplier * (tTime - tCompAFinishTime));

					// The whole message is in flight. Depending on which end is past the 180 mark,
					// it lies on one link or spans the gap.
					if (tBarLength1>180) iDrawThickLine(tBuffer, 81+tBarLength2, tYS[tCircuit]+(int) (tBarLength2 * ((tYF[tCircuit]-tYS[tCircuit])/145.0)), 81+(325-tBarLength1), tYS[tCircuit]+(int) ((325-tBarLength1) * ((tYF[tCircuit]-tYS[tCircuit])/145.0)), 0);
					else if (tBarLength2>180) iDrawThickLine(tBuffer, 81+tBarLength2, tYS[tCircuit]+(int) ((325-tBarLength2) * ((tYF[tCircuit]-tYS[tCircuit])/145.0)), 406-tBarLength1, tYS[tCircuit]+(int) (tBarLength1 * ((tYF[tCircuit]-tYS[tCircuit])/145.0)), 0);

					if ((tBarLength2<180) && (tBarLength1<180)) {
						if (tBarLength2<145) iDrawThickLine(tBuffer, 81+tBarLength2, tYS[tCircuit]+(int) (tBarLength2 * ((tYF[tCircuit]-tYS[tCircuit])/145.0)), 226, tYF[tCircuit], 0);
						if (tBarLength1<145) iDrawThickLine(tBuffer, 261, tYF[tCircuit], 406-tBarLength1, tYS[tCircuit]+(int) (tBarLength1 * ((tYF[tCircuit]-tYS[tCircuit])/145.0)), 0);
						tOn[6]=true;
					}
				}

				iBigBox.paint(tBuffer);
				tBuffer.setColor(Color.blue);

				// Padding with spaces before substring(0,5) keeps short values such as "9.0" from
				// throwing StringIndexOutOfBoundsException, and it cuts long ones to five
				// characters.
				tBuffer.drawString("Total time: " + (Double.toString((tTotalTime/1000)*3)+"     ").substring(0,5) + "s",200,280);
				g.drawImage(tBufferImage,0,0,this);
			}
		}

		//animation is now finished
		redraw(g, false, false, false, false, false, false,false);
		iBigBox.paint(g);
		g.drawString("Total time: " + (Double.toString((tTotalTime/1000)*3)+"     ").substring(0,5) + "s",200,280);
		tBuffer.dispose();
		tBufferImage.flush();
		g.dispose();
	}

	//the method below is used to create the parameter input boxes etc
	private Box iGetDataEntryBox() {
		JLabel tJLLength = new JLabel("Message length  ", SwingConstants.RIGHT);
		JLabel tJLRate = new JLabel("Placement rate  ", SwingConstants.RIGHT);
		JLabel tJLTDelay = new JLabel("Transfer delay  ", SwingConstants.RIGHT);
		JLabel tJLSetup = new JLabel("Set up time  ", SwingConstants.RIGHT);
		JLabel tJLMaxLen = new JLabel("Max packet length  ", SwingConstants.RIGHT);
		JLabel tJLHeadLen = new JLabel("Header Length  ", SwingConstants.RIGHT);
		JLabel tJLRDelay = new JLabel("Packet routing delay  ", SwingConstants.RIGHT);
		JLabel tJL1 = new JLabel(" bits", SwingConstants.LEFT);
		JLabel tJL2 = new JLabel(" bits/second", SwingConstants.LEFT);
		JLabel tJL3 = new JLabel(" seconds", SwingConstants.LEFT);
		JLabel tJL4 = new JLabel(" seconds", SwingConstants.LEFT);
		JLabel tJL5 = new JLabel(" bits", SwingConstants.LEFT);
		JLabel tJL6 = new JLabel(" bits", SwingConstants.LEFT);
		JLabel tJL7 = new JLabel(" seconds", SwingConstants.LEFT);
		Dimension tDimension = new Dimension(140,25);
		tJLLength.setPreferredSize(tDimension);
		tJLRate.setPreferredSize(tDimension);
		tJLTDelay.setPreferredSize(tDimension);
		tJLSetup.setPreferredSize(tDimension);
		tJLMaxLen.setPreferredSize(tDimension);
		tJLHeadLen.setPreferredSize(tDimension);
		tJLRDelay.setPreferredSize(tDimension);
		Dimension tDimension3 = new Dimension(70,25);
		tJL1.setPreferredSize(tDimension3);
		tJL2.setPreferredSize(tDimension3);
		tJL3.setPreferredSize(tDimension3);
		tJL4.setPreferredSize(tDimension3);
		tJL5.setPreferredSize(tDimension3);
		tJL6.setPreferredSize(tDimension3);
		tJL7.setPreferredSize(tDimension3);

		JTextField tJTLength = new JTextField("512",5);
		JTextField tJTRate = new JTextField("1024",5);
		JTextField tJTTDelay = new JTextField("1",5);
		JTextField tJTSetup = new JTextField("0.5",5);
		JTextField tJTMaxLen = new JTextField("256",5);
		JTextField tJTHeadLen = new JTextField("24",5);
		JTextField tJTRDelay = new JTextField("0.2",5);

		Dimension tDimension2 = new Dimension(50,25);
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

		Box tBox1 = new Box(BoxLayout.X_AXIS);
		tBox1.add(tJLLength);tBox1.add(tJTLength);tBox1.add(tJL1);
		Box tBox2 = new Box(BoxLayout.X_AXIS);
		tBox2.add(tJLRate);tBox2.add(tJTRate);tBox2.add(tJL2);
		Box tBox3 = new Box(BoxLayout.X_AXIS);
		tBox3.add(tJLTDelay);tBox3.add(tJTTDelay);tBox3.add(tJL3);
		Box tBox4 = new Box(BoxLayout.X_AXIS);
		tBox4.add(tJLSetup);tBox4.add(tJTSetup);tBox4.add(tJL4);
		Box tBox5 = new Box(BoxLayout.X_AXIS);
		tBox5.add(tJLMaxLen);tBox5.add(tJTMaxLen);tBox5.add(tJL5);
		Box tBox6 = new Box(BoxLayout.X_AXIS);
		tBox6.add(tJLHeadLen);tBox6.add(tJTHeadLen);tBox6.add(tJL6);
		Box tBox7 = new Box(BoxLayout.X_AXIS);
		tBox7.add(tJLRDelay);tBox7.add(tJTRDelay);tBox7.add(tJL7);

		Box tBox8 = new Box(BoxLayout.Y_AXIS);
		
		JRadioButton tJRadioPacket = new JRadioButton("Packet Switched", true);
		JRadioButton tJRadioCircuit = new JRadioButton("Circuit Switched ", false);
		ButtonGroup tButtonGroup = new ButtonGroup(); //a button group allows only one of its radio buttons to be on at a time
		tButtonGroup.add(tJRadioPacket);
		tButtonGroup.add(tJRadioCircuit);
		tBox8.add(tJRadioPacket);
		tBox8.add(tJRadioCircuit);
		Box tBox9 = new Box(BoxLayout.X_AXIS);
		tBox9.add(new JLabel("Network type:  ", SwingConstants.RIGHT));
		tBox9.add(tBox8);
		
		JButton tJButton = new JButton("Run simulation");
		// The listener gets the text fields and the packet radio button, so it reads the current
		// values when the button is pressed.
		JButtonListener2 tJButtonListener = new JButtonListener2(tJTLength, tJTRate, tJTTDelay, tJTSetup, tJTMaxLen, tJTHeadLen, tJTRDelay, tJRadioPacket, this);
		tJButton.setPreferredSize( new Dimension(130,25) );
		tJButton.addActionListener(tJButtonListener);
		Dimension tDim = new Dimension(30,10);
		tBox9.add(new Box.Filler(tDim,tDim,tDim));
		tBox9.add(tJButton);
		
		Box tBox = new Box(BoxLayout.Y_AXIS);
		tBox.add(new Box.Filler(tDim,tDim,tDim));
		tBox.add(tBox1);tBox.add(tBox2);tBox.add(tBox3);tBox.add(tBox4);tBox.add(tBox5);tBox.add(tBox6);tBox.add(tBox7);tBox.add(tBox9);
		return tBox;
	}

	/**
	 * The flags highlight computers A to G in red behind their images. G is the middle computer, A
	 * to C are on the left and D to F are on the right.
	 */
	private void redraw(Graphics g, boolean pCompA, boolean pCompB, boolean pCompC, boolean pCompD, boolean pCompE, boolean pCompF, boolean pCompG) {
		g.setColor(new Color(220,220,220));
		// The whole 500x400 area is filled first, so each frame fully covers the previous one.
		g.fill3DRect(0,0,500,400,true);
		g.setColor(new Color(255,255,128));
		g.fill3DRect(43,245,400,143,true);
		g.setColor(Color.red);
		if (pCompA) g.fillRect(48,248,32,34);
		if (pCompB) g.fillRect(48,298,32,34);
		if (pCompC) g.fillRect(48,348,32,34);
		if (pCompD) g.fillRect(408,248, 32, 34);
		if (pCompE) g.fillRect(408,298, 32, 34);
		if (pCompF) g.fillRect(408,348, 32, 34);
		if (pCompG) g.fillRect(228,298, 32, 34);
		g.setColor(Color.blue);
		g.drawImage(iCompA,50,250,this);
		g.drawImage(iCompB,50,300,this);
		g.drawImage(iCompC,50,350,this);
		g.drawImage(iCompG,230,300,this);
		g.drawImage(iCompD,410,250,this);
		g.drawImage(iCompE,410,300,this);
		g.drawImage(iCompF,410,350,this);
		g.setColor(Color.gray);
		// Each link is drawn as a gray line with a black line 2 pixels below it. Bars are drawn
		// starting one pixel above, at y 259, 309 and 359.
		g.drawLine(81, 260, 226, 300);
		g.setColor(Color.black);
		g.drawLine(81,262,226,302);
		g.setColor(Color.gray);
		g.drawLine(81, 310, 226, 310);
		g.setColor(Color.black);
		g.drawLine(81,312,226,312);
		g.setColor(Color.gray);
		g.drawLine(81, 360, 226, 320);
		g.setColor(Color.black);
		g.drawLine(81,362,226,322);
		g.setColor(Color.gray);
		g.drawLine(261,300, 406, 260);
		g.setColor(Color.black);
		g.drawLine(261,302,406,262);
		g.setColor(Color.gray);
		g.drawLine(261,310, 406, 310);
		g.setColor(Color.black);
		g.drawLine(261,312,406,312);
		g.setColor(Color.gray);
		g.drawLine(261,320, 406, 360);
		g.setColor(Color.black);
		g.drawLine(261,322,406,362);
		g.setColor(Color.blue);
	}

	/**
	 * Draws five 1-pixel lines stacked downward from the given points. pCol 0 selects the blue
	 * body shades and 1 selects the red header shades.
	 */
	private void iDrawThickLine(Graphics g, int pStartX, int pStartY, int pFinishX, int pFinishY, int pCol) { //draws a wide line using a number of lines next to each other
		Color[] tColours = new Color[5]; //each is a slightly different shade of the same colour
		if (pCol==0) {
			tColours[0] = new Color(24,24,244);
			tColours[1] = new Color(67,67,255);
			tColours[2] = new Color(0,0,207);
			tColours[3] = new Color(0,0,108);
			tColours[4] = new Color(0,0,112);
		}

		if (pCol==1) {
			tColours[0] = new Color(244,24,24);
			tColours[1] = new Color(255,67,67);
			tColours[2] = new Color(207,0,0);
			tColours[3] = new Color(108,0,0);
			tColours[4] = new Color(112,0,0);
		}

		for (int tLineNo=0; tLineNo<5;tLineNo++) { //drawing the five lines
			g.setColor(tColours[tLineNo]);
			g.drawLine(pStartX, pStartY+tLineNo, pFinishX, pFinishY+tLineNo);	
		}	
	}
}
