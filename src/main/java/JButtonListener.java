/*
 * Reads the seven numeric simulation settings and the packet-switching choice each time the run
 * button fires, then passes them all to Networks.iAnimate.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class JButtonListener
	implements ActionListener
{
	
	/**
	 * Field references are kept rather than values, so each click parses whatever text is current.
	 */
	JTextField iJTLength;
	JTextField iJTRate;
	JTextField iJTTDelay;
	JTextField iJTSetup;
	JTextField iJTMaxLen; 
	JTextField iJTHeadLen;
	JTextField iJTRDelay;
	
	JRadioButton iJRadioPacket;
	
	Networks iNetworks;

	public JButtonListener
	(
		JTextField tJTLength,
		JTextField tJTRate,
		JTextField tJTTDelay,
		JTextField tJTSetup,
		JTextField tJTMaxLen,
		JTextField tJTHeadLen,
		JTextField tJTRDelay,
		JRadioButton tJRadioPacket,
		Networks tNetworks
	)
	{
		iJTLength = tJTLength;
		iJTRate = tJTRate;
		iJTTDelay = tJTTDelay;
		iJTSetup = tJTSetup;
		iJTMaxLen = tJTMaxLen;
		iJTHeadLen = tJTHeadLen;
		iJTRDelay = tJTRDelay;
		iJRadioPacket = tJRadioPacket;
		iNetworks = tNetworks;
	}
				
	public void actionPerformed(ActionEvent pActionEvent)
	{
		// Start at zero so that any field left unparsed passes 0.
		int tLength=0; 
		double tRate=0; 
		double tTDelay=0;
		double tSetup=0; 
		int tMaxLen=0; 
		int tHeadLen=0; 
		double tRDelay=0;
		
		try
		{
			tLength = Integer.parseInt(iJTLength.getText());
			tRate = Double.parseDouble(iJTRate.getText());
			tTDelay = Double.parseDouble(iJTTDelay.getText());
			tSetup = Double.parseDouble(iJTSetup.getText());
			tMaxLen = Integer.parseInt(iJTMaxLen.getText()); 
			tHeadLen = Integer.parseInt(iJTHeadLen.getText());
			tRDelay = Double.parseDouble(iJTRDelay.getText());
		}
		catch (NumberFormatException e)
		{
			// A bad entry only prints the exception, and the run still starts. Fields before it
			// keep their parsed values, while it and all later fields stay 0. For example, "abc"
			// in the rate field sends 0 for the rate and every setting after it.
			System.out.println(e);
		}
		
		// Unselected means circuit switching, because the two radio buttons share one group.
		boolean tPacket = iJRadioPacket.isSelected();
		
		iNetworks.iAnimate
		(
			tLength,
			tRate,
			tTDelay,
			tSetup,
			tMaxLen,
			tHeadLen,
			tRDelay,
			tPacket
		);
	}
}
