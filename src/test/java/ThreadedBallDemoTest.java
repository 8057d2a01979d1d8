/*
 * Drives a ThreadedBallDemo window through its own buttons on the Swing event thread and checks
 * the balls' positions and speeds through its fields. Each test gets a fresh 800 by 800 window and
 * disposes it afterwards. Motion is judged by comparing text snapshots of every ball taken a few
 * hundred milliseconds apart.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ThreadedBallDemoTest
{
	ThreadedBallDemo demo;

	@Before
	public void open()
	{
		// Started is static, so it is reset before each window is built.
		ThreadedBallDemo.Started=false;
		demo = new ThreadedBallDemo(800,800);
	}

	@After
	public void close()
	{
		demo.dispose();
	}

	// clicks the window's own button
	void press(String name) throws Exception
	{
		// Child 1 of the content pane is taken as the button panel, and every child of it is cast
		// to JButton.
		JPanel cp=(JPanel)demo.getContentPane().getComponent(1);
		for(Component c:cp.getComponents())
			if(((JButton)c).getText().equals(name))
				SwingUtilities.invokeAndWait(((JButton)c)::doClick);
	}

	void startAndWait() throws Exception
	{
		press("Start");
		// Polls at most 100 times at 50 ms, about five seconds, for the 1000 balls.
		for(int i=0;i<100 && demo.Balls.size()<1000;i++)
			Thread.sleep(50);
		assertEquals(1000,demo.Balls.size());
	}

	// x, y, xinc and yinc of every ball
	ArrayList<String> balls()
	{
		ArrayList<String> all = new ArrayList<String>();
		for(ThreadedBallDemo.Ball b:demo.Balls)
			all.add(b.x+","+b.y+","+b.xinc+","+b.yinc);
		return all;
	}

	@Test
	public void startCreatesBallsThatMove() throws Exception
	{
		startAndWait();
		for(ThreadedBallDemo.Ball b:demo.Balls)
			assertTrue(b.x>=-b.w && b.x<demo.clipWidth && b.y>=-b.h && b.y<demo.clipHeight);
		ArrayList<String> before=balls();
		Thread.sleep(300);
		assertFalse(before.equals(balls()));
	}

	@Test
	public void pauseHoldsBallsAndStartResumes() throws Exception
	{
		press("Pause");
		startAndWait();
		ArrayList<String> running=balls();
		Thread.sleep(300);
		assertFalse(running.equals(balls()));
		press("Pause");
		// Gives any step already under way time to finish before the snapshot.
		Thread.sleep(200);
		ArrayList<String> paused=balls();
		Thread.sleep(300);
		assertTrue("balls moved while paused",paused.equals(balls()));
		press("Start");
		Thread.sleep(300);
		assertFalse(paused.equals(balls()));
	}

	@Test
	public void fasterAndSlowerKeepDirection() throws Exception
	{
		press("Faster");
		press("Slower");
		startAndWait();
		press("Pause");
		Thread.sleep(200);
		ArrayList<ThreadedBallDemo.Ball> bs=demo.Balls;
		int[] xinc=new int[1000],yinc=new int[1000];
		for(int i=0;i<1000;i++)
		{
			xinc[i]=bs.get(i).xinc;
			yinc[i]=bs.get(i).yinc;
		}
		press("Faster");
		for(int i=0;i<1000;i++)
		{
			// Faster adds 5 to the size and keeps the sign, so -3 becomes -8.
			assertEquals(xinc[i]+Integer.signum(xinc[i])*5,bs.get(i).xinc);
			assertEquals(yinc[i]+Integer.signum(yinc[i])*5,bs.get(i).yinc);
		}
		press("Slower");
		press("Slower");
		for(int i=0;i<1000;i++)
		{
			// Net of one Faster and two Slower: 8 becomes 3, while 3 is held at 1.
			assertEquals(Integer.signum(xinc[i])*Math.max(1,Math.abs(xinc[i])-5),bs.get(i).xinc);
			assertEquals(Integer.signum(yinc[i])*Math.max(1,Math.abs(yinc[i])-5),bs.get(i).yinc);
		}
	}

	@Test
	public void inBoundsAllowsOnlyStepsThatFit()
	{
		// Steps of -5 from 10 and 5 from 700 with size 50 stay within 0 to 800, but -5 from 3 and
		// 5 from 748 do not.
		assertTrue(demo.inBounds(-5,10,0,800,50));
		assertFalse(demo.inBounds(-5,3,0,800,50));
		assertTrue(demo.inBounds(5,700,0,800,50));
		assertFalse(demo.inBounds(5,748,0,800,50));
	}
}
