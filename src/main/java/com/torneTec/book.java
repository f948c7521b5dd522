/*
 * Shows a paged picture book in a full-screen activity. The "chap" extra from the launching intent
 * picks the drawable array and the spinner labels; for chapter 1 these are pics1 and chapter2. The
 * field index holds the current page, and the spinner, next button and back button all move
 * through pages by updating it, showing pics[index] and keeping the spinner selection in step. A
 * banner ad is loaded in onCreate and follows the activity lifecycle, and display_fullscreen loads
 * an interstitial on some button presses. The share button saves the visible image to external
 * storage as a PNG and hands its file URI to a send chooser.
 */
package com.torneTec;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.imagezoom.ImageAttacher;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class book extends Activity{
	private com.google.android.gms.ads.AdView adView;
	private static final String BANNER_AD_UNIT_ID ="YOUR_BANNER_AD_UNIT_ID"; 
	private InterstitialAd interstitial;
    int position,count=0; // counts "next" presses; every fifth one shows an interstitial
	ImageView image01;
	Spinner spin_01;
    Button back,next,share;
    Intent implicitIntent;
    /**
     * index is the zero-based page shown now and indexes both pics and the spinner; chapter_num is
     * read from the launching intent's "chap" extra.
     */
    int index,chapter_num;

	/**
	 * Spinner labels, one per page; its 101 entries line up by position with pics1, so spinner
	 * position 0 is "Page #1 " and shows cert001, and position 100 shows cert101.
	 */
	String [] chapter2 = {  "Page #1 ","Page #2 ","Page #3 ","Page #4 ","Page #5 ","Page #6 ","Page #7 ",
    		                "Page #8 ","Page #9 ","Page #10 ", 
							"Page #11 ","Page #12 ","Page #13 ","Page #14 ","Page #15 ","Page #16 ",
							"Page #17 ","Page #18 ","Page #19 ","Page #20 ", 
							"Page #21 ","Page #22 ","Page #23 ","Page #24 ","Page #25 ","Page #26 ",
							"Page #27 ","Page #28 ","Page #29 ","Page #30 ", 
							"Page #31 ","Page #32 ","Page #33 ","Page #34 ","Page #35 ","Page #36 ",
							"Page #37 ","Page #38 ","Page #39 ","Page #40 ", 
							"Page #41 ","Page #42 ","Page #43 ","Page #44 ","Page #45 ","Page #46 ", 
							"Page #47 ","Page #48 ","Page #49 ","Page #50 ", 
							"Page #51 ","Page #52 ","Page #53 ","Page #54 ","Page #55 ", "Page #56 ",
							"Page #57 ","Page #58 ","Page #59 ","Page #60 ", 
							"Page #61 ","Page #62 ","Page #63 ","Page #64 ","Page #65 ","Page #66 ",
							"Page #67 ","Page #68 ","Page #69 ","Page #70 ", 
							"Page #71 ","Page #72 ","Page #73 ","Page #74 ","Page #75 ","Page #76",
							"Page #77 ","Page #78 ","Page #79 ","Page #80 ", 
							"Page #81 ","Page #82 ","Page #83 ","Page #84 ","Page #85 ","Page #86 ","Page #87 ",
							"Page #88 ","Page #89 ","Page #90 ",
							"Page #91 ","Page #92 ","Page #93 ","Page #94 ","Page #95 ","Page #96 ",
							"Page #97 ","Page #98 ","Page #99 ", 
							"Page #100 ","Page #101 "
							};
	
				/**
				 * Drawable list for the open chapter; next, back and the spinner all read
				 * pics[index], so its length must match the spinner's label count.
				 */
				Integer[] pics;
				Integer[] pics1={   R.drawable.cert001,R.drawable.cert002,R.drawable.cert003,R.drawable.cert004,R.drawable.cert005,
						            R.drawable.cert006,R.drawable.cert007,R.drawable.cert008,R.drawable.cert009,R.drawable.cert010,
						            R.drawable.cert011,R.drawable.cert012,R.drawable.cert013,R.drawable.cert014,R.drawable.cert015,
						            R.drawable.cert016,R.drawable.cert017,R.drawable.cert018,R.drawable.cert019,R.drawable.cert020,
						            R.drawable.cert021,R.drawable.cert022,R.drawable.cert023,R.drawable.cert024,R.drawable.cert025,
						            R.drawable.cert026,R.drawable.cert027,R.drawable.cert028,R.drawable.cert029,R.drawable.cert030,
						            R.drawable.cert031,R.drawable.cert032,R.drawable.cert033,R.drawable.cert034,R.drawable.cert035,
						            R.drawable.cert036,R.drawable.cert037,R.drawable.cert038,R.drawable.cert039,R.drawable.cert040,
						            R.drawable.cert041,R.drawable.cert042,R.drawable.cert043,R.drawable.cert044,R.drawable.cert045,
						            R.drawable.cert046,R.drawable.cert047,R.drawable.cert048,R.drawable.cert049,R.drawable.cert050,
						            R.drawable.cert051,R.drawable.cert052,R.drawable.cert053,R.drawable.cert054,R.drawable.cert055,
						            R.drawable.cert056,R.drawable.cert057,R.drawable.cert058,R.drawable.cert059,R.drawable.cert060,
						            R.drawable.cert061,R.drawable.cert062,R.drawable.cert063,R.drawable.cert064,R.drawable.cert065,
						            R.drawable.cert066,R.drawable.cert067,R.drawable.cert068,R.drawable.cert069,R.drawable.cert070,
						            R.drawable.cert071,R.drawable.cert072,R.drawable.cert073,R.drawable.cert074,R.drawable.cert075,
						            R.drawable.cert076,R.drawable.cert077,R.drawable.cert078,R.drawable.cert079,R.drawable.cert080,
						            R.drawable.cert081,R.drawable.cert082,R.drawable.cert083,R.drawable.cert084,R.drawable.cert085,
						            R.drawable.cert086,R.drawable.cert087,R.drawable.cert088,R.drawable.cert089,R.drawable.cert090,
						            R.drawable.cert091,R.drawable.cert092,R.drawable.cert093,R.drawable.cert094,R.drawable.cert095,
						            R.drawable.cert096,R.drawable.cert097,R.drawable.cert098,R.drawable.cert099,R.drawable.cert100,
						            R.drawable.cert101
						           };
		 
				
				
				/**
				 * Builds a new interstitial on every call, loads it and shows it from onAdLoaded
				 * as soon as it arrives, so the ad appears after the load finishes rather than at
				 * the button press; a failed load is ignored and nothing is shown.
				 */
				public void display_fullscreen()
				{
					
			        interstitial = new InterstitialAd(this);
			      
			        interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
			       // Create ad request.
			        AdRequest adRequest2 = new AdRequest.Builder().build();
			       
			        // Begin loading your interstitial.
			        interstitial.loadAd(adRequest2);
			 
			 
			        interstitial.setAdListener(new AdListener() {
			            @Override
			            public void onAdLoaded() {
			                interstitial.show();
			            }
			 
			            @Override
		                public void onAdFailedToLoad(int errorCode) {
			            }
					});
			    }
				
				
	  //Full screen
		@Override  protected void onCreate(Bundle savedInstanceState) {
			
	 // Window features must be requested before content is set, which is why the no-title request
	 // comes first.
	 requestWindowFeature(Window.FEATURE_NO_TITLE); 
	 setContentView(R.layout.book);
	 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  WindowManager.LayoutParams.FLAG_FULLSCREEN);
	 super.onCreate(savedInstanceState);
	 setContentView(R.layout.book);	
	 // position is never assigned before this point, so it is still 0 and the first page shown is
	 // pics[0].
	 index=position;	
	 
	    // The banner is built in code rather than taken from the layout, with a smart banner size
	    // that spans the screen width.
	    adView = new com.google.android.gms.ads.AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(BANNER_AD_UNIT_ID);		
		AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
		adView.loadAd(adRequest);
		// The banner is added to Row3 only after an ad has loaded, so the row stays empty when
		// loading fails. A refresh loads again while the banner is already in the row.
		adView.setAdListener(new AdListener() {
	            public void onAdLoaded() {
	            	LinearLayout layout = (LinearLayout)findViewById(R.id.Row3);
	                if(adView.getParent()==null) layout.addView(adView);
	            }
	        });	                 	
	              
		    // Only chapter 1 fills pics and the spinner adapter below; the page display that
		    // follows reads pics[index].
		    chapter_num=getIntent().getExtras().getInt("chap");
		    if(chapter_num==1)
		    {
		    	pics=pics1;
		    	spin_01 = (Spinner) findViewById(R.id.spinner1);
		        final ArrayAdapter<String> spinnerlengthArrayAdapter = new ArrayAdapter<String>(this,  android.R.layout.simple_spinner_dropdown_item, chapter2);
		        spin_01.setAdapter(spinnerlengthArrayAdapter);	
		    }
		    
		    
		    
		    image01 = (ImageView) findViewById(R.id.imageView1);	
		    // The first page is decoded to a bitmap before zoom support is attached to the same
		    // view; later page changes use setImageResource instead.
		    Bitmap bm=BitmapFactory.decodeResource(getResources(), pics[index]);
		    image01.setImageBitmap(bm);
		    usingSimpleImage(image01);
		    
		    implicitIntent = new Intent(getApplicationContext(),
					book.class);	
		    // ---spinner---
		    
		    
		      
		    spin_01 = (Spinner) findViewById(R.id.spinner1);
		    // Picking a page in the spinner moves index there and shows its drawable; next and
		    // back also call setSelection, so this listener may run again for the page they
		    // already set, which leaves the same page shown.
		    spin_01.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		    	@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
					index = position;
		            image01.setImageResource(pics[index]);
		            spin_01.setSelection(index);
				}
				public void onNothingSelected(AdapterView<?> parent) { }
			});
		    
		    next=(Button)findViewById(R.id.next);
		    next.setOnClickListener(new View.OnClickListener() {
		    	@Override
		        public void onClick(View v) {
		        	
		    		// Since count starts at 0, presses 5, 10, 15 and so on start a new
		    		// interstitial load before the page changes.
		    		count ++;
		    		if(count%5==0)
		    		{
		    			display_fullscreen();
		    		}
					if(chapter_num==1)
					{
						// Index 100 is the last of 101 pages: from 99 a press moves to 100 and
						// shows cert101; at 100 the press only reselects the current page.
						if(index<100)
		        		{
		        			
		        			index=index+1;
		    	            image01.setImageResource(pics[index]);
		    	            spin_01.setSelection(index);
		        		}
						else
						{
							spin_01.setSelection(index);
						}
					}									
					else
					{
		  				spin_01.setSelection(index);
					}
		        }
		    });	
		    

		    back=(Button)findViewById(R.id.back);
		    back.setOnClickListener(new View.OnClickListener() {
		    	@Override
		        public void onClick(View view) {
		        	// Back does not change count, so it starts an interstitial load whenever count
		        	// is a multiple of five, including 0 before any next press; after five next
		        	// presses, for example, every back press that moves a page loads one until
		        	// next is pressed again. At page 0 it only reselects.
		        	if(index>0)
		        	{      	        			
		        		index=index-1;
		        		if(count%5==0)
		        		{
		        			display_fullscreen();
		        		}
		    	        image01.setImageResource(pics[index]);
		    	        spin_01.setSelection(index);
		        	}
		        	else
		            {
		        		spin_01.setSelection(index);	
		            }
		        }
		        });
		    
		    share=(Button)findViewById(R.id.share);
		    share.setOnClickListener(new View.OnClickListener() {
		    	@Override
		        public void onClick(View view) {
		        	// The share takes what the image view currently draws from its drawing cache
		        	// and builds a bitmap from it before the cache is destroyed below.
		        	View content=findViewById(R.id.imageView1);
		        	content.buildDrawingCache();
		        	content.setDrawingCacheEnabled(true);
		        	Bitmap bitmap=Bitmap.createBitmap(content.getDrawingCache());
		        	File folder = new File(Environment.getExternalStorageDirectory() + "/pic_jokes");
		        	if(!folder.exists()){
		        	    folder.mkdirs();
		        	    folder.mkdir();
		        	}
		        	// Every share uses this same path, so each one replaces the previous image; an
		        	// existing file is deleted and recreated empty first.
		        	File file = new File(Environment.getExternalStorageDirectory() + "/pic_jokes/pic_jokes.png");

		        	if (!file.exists())
		        	{
		        	    try {
		        	        file.createNewFile();
		        	    }
		        	    catch (IOException e)
		        	    {
		        	        e.printStackTrace();
		        	    }
		        	}
		        	else
		        	{
		        	    file.delete();
		        	    try {
		        	        file.createNewFile();
		        	    } catch (IOException e) {
		        	        e.printStackTrace();
		        	    }
		        	}
		        	FileOutputStream ostream = null;
		        	try {
		        	    // If the file cannot be opened for writing, the share stops here and no
		        	    // chooser is shown.
		        	    ostream = new FileOutputStream(file);
		        	} catch (FileNotFoundException e) {
		        	    e.printStackTrace();
		        	    return;
		        	}
		        	// PNG, as the file name says; PNG is lossless, so the quality 80 is ignored.
		        	bitmap.compress(Bitmap.CompressFormat.PNG, 80, ostream);
		        	try {
		        	    ostream.close();
		        	} catch (IOException e) {
		        	    e.printStackTrace();
		        	} 
		        	content.invalidate();
		        	content.destroyDrawingCache();        		
		        	// The saved file goes out as a file URI in EXTRA_STREAM with a generic image
		        	// MIME type, and the user picks the target app from a chooser titled "Share
		        	// via".
		        	Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		        	sharingIntent.setType("image/*");
		        	Uri screenshotUri = Uri.fromFile(file);
		        	sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
		        	startActivity(Intent.createChooser(sharingIntent, "Share via"));
		        }
		        });        
		}
		 
		/**
		 * Attaches ImageAttacher to the view for zoom gestures; MAX_ZOOM and MIN_ZOOM are set
		 * through the class, so the 1.0 to 3.5 range applies to every ImageAttacher, not only this
		 * one.
		 */
		public void usingSimpleImage(ImageView imageView) {   
			
		  ImageAttacher mAttacher = new ImageAttacher(imageView);
		  ImageAttacher.MAX_ZOOM = 3.5f;
		  ImageAttacher.MIN_ZOOM = 1.0f;
			    // Both listeners registered here have empty bodies, so nothing in this activity
			    // reacts to taps or matrix changes.
			    MatrixChangeListener mMaListener = new MatrixChangeListener();
			    mAttacher.setOnMatrixChangeListener(mMaListener);
			    PhotoTapListener mPhotoTap = new PhotoTapListener();
			    mAttacher.setOnPhotoTapListener(mPhotoTap);
			}
	    @Override
	    public void onResume() {
	        super.onResume();
	        // Forwards the lifecycle to the banner so its refreshing resumes with the activity.
	        if (adView != null) {
	            adView.resume();
	        }
	    }
	 
	    @Override
	    public void onPause() {
	        // The banner is paused before super.onPause, the reverse of onResume, where it resumes
	        // after super.
	        if (adView != null) {
	            adView.pause();
	        }
	        super.onPause();
	    }
	 
	    /** Called before the activity is destroyed. */
	    @Override
	    protected void onDestroy() {
	        // Releases the banner before the activity is torn down; after destroy the AdView must
	        // not be used again.
	        if (adView != null) {
	            adView.destroy();
	        }
	        super.onDestroy();
	    }
		 
	    /**
	     * Empty callback that exists only so a listener can be registered; the rectangle passed in
	     * is ignored.
	     */
	    private class MatrixChangeListener implements ImageAttacher.OnMatrixChangedListener {

			@Override
			public void onMatrixChanged(RectF rect) {
			}
		}

	    /**
	     * Empty tap callback; the view and tap coordinates it receives are ignored.
	     */
	    private class PhotoTapListener implements ImageAttacher.OnPhotoTapListener {

			@Override
			public void onPhotoTap(View view, float x, float y) {
			}
		}
	                    
	
}
