import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferStrategy;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class ThreadedBallDemo extends JFrame implements ActionListener,Runnable
{

    private final int NumBalls=1000;
    
	public static void main( String arg[])
	{
		ThreadedBallDemo ballgui = new ThreadedBallDemo(800,800);
	}

	public static boolean Started=false;
	Thread t;
	volatile boolean Paused=false;
	
	ArrayList<Ball> Balls = new ArrayList<Ball>();
	int clipX,clipY,clipHeight,clipWidth;
    public Canvas drawingCanvas = new Canvas();
    BufferStrategy bs2=null;
    
	public ThreadedBallDemo(int width,int height)
	{
		// setup the canvas
		setSize(width,height);
		setTitle("Threaded Ball Demo Professor Alex Sample Example College Spring 2010");
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setLayout(new BorderLayout());
		add(drawingCanvas,BorderLayout.CENTER);
		
		//setup the controls
		JPanel cp = new JPanel();
		cp.setLayout(new GridLayout(1,4));
		add(cp,BorderLayout.SOUTH);
		JButton startButton = new JButton("Start");
		startButton.addActionListener(this);
		JButton pauseButton = new JButton("Pause");
		pauseButton.addActionListener(this);
		JButton speedUpButton = new JButton("Faster");
		speedUpButton.addActionListener(this);
		JButton slowDownButton = new JButton("Slower");
		slowDownButton.addActionListener(this);
	    cp.add(startButton);
	    cp.add(pauseButton);
	    cp.add(speedUpButton);
	    cp.add(slowDownButton);
	    
	    setVisible(true);	

	    // setup of the triple-buffered drawing surface
	    drawingCanvas.createBufferStrategy(3);
	    bs2 =drawingCanvas.getBufferStrategy();
	 
	}
	
	
	
	
	// optional inner class to create drawing surface
	public class myCanvas extends Canvas
	{
		
	}
	
	// handle buttons
	public void actionPerformed(ActionEvent ae)
	{
		
		String command = ae.getActionCommand();
		if( command.equals("Start"))
		{
			// Only the first Start creates the thread; later presses resume the paused one.
			if( Started ==false)
			{	
				Started=true;
				
				startThread();
			}
			else { Paused=false;}
		}
		else if( command.equals("Pause"))
		{
			// Pause before any Start does nothing because no thread exists yet.
			if( t != null)
			{
				Paused=true;
			}
		}
		else if( command.equals("Faster"))
		{
			changeSpeed(true);
		}

else if( command.equals("Slower"))
{
changeSpeed(false);
}
	}
	
	
	
		 public void changeSpeed(boolean faster)
		 {
		
		
		 int inc=5;
		if(!faster) inc=-inc;
		for(int pos=0;pos<Balls.size();pos++)
		{
		 Ball b = Balls.get(pos);
		// The sign is kept so the direction stays the same, and a slowed ball never falls below 1.
		if( b.xinc>=0)
		b.xinc=Math.max(1,b.xinc+inc);
		else
		b.xinc=Math.min(-1,b.xinc-inc);
		
		
		if( b.yinc>=0)
		b.yinc=Math.max(1,b.yinc+inc);
		else
		b.yinc=Math.min(-1,b.yinc-inc);
		}
	
	}
	 public class Ball
	{
	 int index;
	 int x,y,w,h,xinc,yinc;
	 Color c;
	}
	/**
	 * run the balls
	 */
	public void run()
	{

		 // This Graphics is obtained once and never used; each frame takes its own at the loop
		 // head.
		 Graphics g2=bs2.getDrawGraphics();
		
	
		// get the information about the surface
		Rectangle r = drawingCanvas.getBounds();
		
		clipX=(int)r.getX();
		clipY=(int)r.getY();
		clipWidth=(int)r.getWidth();
		clipHeight=(int)r.getHeight();
		
		// Balls are created on the animation thread, so changeSpeed before the first Start finds
		// an empty list and does nothing.
		for(int pos=0;pos<NumBalls;pos++)
		{
			Ball b = new Ball();
			
			b.x=(int)(Math.random()*clipWidth-2);
			b.y=(int)(Math.random()*clipHeight-2);
			b.h=(int)(Math.random()*75)+15;
			b.w=b.h;
			b.index=pos;
			// Smaller balls move faster: h ranges 15 to 89, so xinc = 200/h runs from 13 down to
			// 2.
			b.xinc=200/b.h;
			if(Math.random()<.25)
				b.yinc=b.xinc;
			else
			b.yinc=b.xinc*2;
			
			if(Math.random()<.5)b.xinc=-b.xinc;

			
			b.c=new Color((int)(Math.random()*255),(int)(Math.random()*255),(int)(Math.random()*255));

		Balls.add(b.index,b);
		}

		while(true)
		 {
		  Graphics g=bs2.getDrawGraphics();
		    // The buffer is cleared before the balls are drawn, so this frame's balls are drawn onto a
		    // blank surface.
		    g.setColor(Color.white);
		    g.fillRect(clipX,clipY,clipWidth,clipHeight);
		  for(int pos=0;pos<NumBalls;pos++)
		   {
		  	moveBall(g,pos);
		   }
		  g.dispose();
		  bs2.show();


		    // Pause is checked here, between frames, never inside a drawing call.
		    try{do Thread.sleep(50); while(Paused);}
		    catch(InterruptedException e){System.out.println(e.getMessage());}
		  }

		
	}
	
	public void moveBall( Graphics g, int n)
	{
	   // get the ball
	   Ball b = Balls.get(n);
	   if(inBounds(b.xinc,b.x,clipX,clipWidth,b.w))
			b.x+=b.xinc;
	   else
			b.xinc=-b.xinc;
	
	   if(inBounds(b.yinc,b.y,clipY,clipHeight,b.h))
			b.y+=b.yinc;
	   else
			b.yinc=-b.yinc;
		
		
		
	   g.setColor(b.c);
	   g.fillOval(b.x,b.y,b.h,b.w);
	}
	
	/**
	 * Returns whether one more step of inc keeps the ball inside; the direction of inc picks which
	 * edge is tested.
	 */
	public boolean inBounds(int inc,int pos,int clip, int clipsize,int ballsize)
	{
		if( inc>0)
		{
			if( pos+inc+ballsize<=clipsize)
			   return true;
			else
			   return false;
		}
		else
		{
			if(pos+inc>=clip)
			   return true;
			else
			   return false;
		}
	}
	
	
	/**
	 * starts the balls running
	 */
	public void startThread() 
	{
		t = new Thread(this);
		t.start();
	}
	
}
