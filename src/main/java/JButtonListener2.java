/*
 * Reads the same seven settings and the packet-switching choice on each button press, then hands
 * them to Networks2.iAnimate.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class JButtonListener2
	implements ActionListener
{
	
	/**
	 * Holds the fields themselves, so every press sees the text as it is at that moment.
	 */
	JTextField iJTLength;
	JTextField iJTRate;
	JTextField iJTTDelay;
	JTextField iJTSetup;
	JTextField iJTMaxLen; 
	JTextField iJTHeadLen;
	JTextField iJTRDelay;
	
	JRadioButton iJRadioPacket;
	
	Networks2 iNetworks;

	public JButtonListener2
	(
		JTextField tJTLength,
		JTextField tJTRate,
		JTextField tJTTDelay,
		JTextField tJTSetup,
		JTextField tJTMaxLen,
		JTextField tJTHeadLen,
		JTextField tJTRDelay,
		JRadioButton tJRadioPacket,
		Networks2 tNetworks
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
		// Zero is what any setting not reached by the parsing below will pass.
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
			// A parse failure is only printed, and iAnimate is still called. Values parsed before
			// the bad field are kept, and that field and all later ones remain 0.
			System.out.println(e);
		}
		
		// False here selects the circuit-switched run.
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
