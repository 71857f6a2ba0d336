/*
 * Cocos2d-x game activity that loads the native library, sets up ads, Google game sign-in and push
 * messaging in onCreate, and registers itself with AndroidNDKHelper as the receiver. Its public
 * methods that take a JSONObject handle native-side requests by forwarding to Admeng or
 * GameHelper; checkGooglePlusSignIn replies to the native side through SendMessageWithParameters.
 * The lifecycle overrides pass events on to MobclickAgent, Admeng and GameHelper.
 */
package com.dalvaren.candystar2;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ads.api.api.Admeng;
import com.misator.AdsTest;
import com.misator.games.util.GameHelper;
import com.misator.games.util.GoogleGameHelper.GameHelperListener;
import com.easyndk.classes.AndroidNDKHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;

public class CandyStar2 extends Cocos2dxActivity implements  GameHelperListener{
	static {
    	// Runs once when the class loads, before any instance exists, so native calls made later
    	// in onCreate can resolve.
    	System.loadLibrary("cocos2dcpp");
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidNDKHelper.SetNDKReciever(this);
        // Logging is switched on before init so that init's own log lines are printed.
        Admeng.setOpenLog(true);
        AdsTest adsTest = new AdsTest(this);
        // AdsTest directly extends AdsBasic, which satisfies init's superclass check.
        Admeng.init(this,adsTest);
        GameHelper.initHelper(this,this);
        
       
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.enable();
        mPushAgent.onAppStart();
        String deviceToken = UmengRegistrar.getRegistrationId(this);
        Log.v("CandyStar2", "Device Token:" + deviceToken);
        
	}
    
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
    	Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
    	// Arguments are red, green, blue, alpha, depth and stencil bits: RGB565 with no alpha, a
    	// 16-bit depth buffer and an 8-bit stencil buffer.
    	glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
    	
    	return glSurfaceView;
    }
    public void showAdmobAds(JSONObject params)
    {
    	Admeng.showAdmobB();
		Log.i("PetRescue", "showAdmobAds");
    }
    public void hideAdmobAds(JSONObject params)
    {
    	Admeng.hideAdmobB();
		Log.i("PetRescue", "hideAdmobAds");
    }
    public void showInterstitialsAds(JSONObject params)
    {
    	Admeng.showAdmobI();
    }
    public void showImaginecnAds(JSONObject params)
    {
    	Log.i("PetRescue", "showImaginecnAds");
    	// If "adsType" is missing, null reaches Integer.valueOf, which throws
    	// NumberFormatException.
    	String adsType = null;
		try {
			adsType = params.getString("adsType");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		int value = Integer.valueOf(adsType);
		// "1" shows the full-screen ad and "2" the exit ad; any other number does nothing.
		switch(value){
		case 1:
			System.out.println("full");
			Admeng.showImaginecnFull();
			break;
		case 2:
			System.out.println("exit");
			Admeng.showImaginecnExit();
			break;
		}
    }
    public void more(JSONObject params)
    {
    	System.out.println("more");
    	Admeng.toMore(this);
    }
    public void rate(JSONObject params)
    {
    	System.out.println("rate");
    	Admeng.toRating(this);
    }
    public void googlePlusClick(JSONObject params)
    {
    	System.out.println("googlePlusClick");
    	if(!GameHelper.isSignIn()){
    		// Not signed in starts sign-in; signed in shows all leaderboards, the same as
    		// showRank.
    		GameHelper.beginUserInitiatedSignIn();
    	}else{
    		GameHelper.showAllLeaderboard();
    	} 
    }
    public void checkGooglePlusSignIn(JSONObject params)
    {
    	System.out.println("checkGooglePlusSignIn");
    	// The boolean is sent to the native side as 1 or 0 under "signIn".
    	int isSignIn = GameHelper.isSignIn() ? 1 : 0;
    	JSONObject data = new JSONObject();
		try {
			data.put("signIn", isSignIn);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AndroidNDKHelper.SendMessageWithParameters("showGooglePlusInfo",data);
    }
    public void signInGooglePlus(JSONObject params)
    {
    	System.out.println("signInGooglePlus");
    	GameHelper.beginUserInitiatedSignIn();
    }
    public void showRank(JSONObject params)
    {
    	System.out.println("showRank");
    	if(!GameHelper.isSignIn()){
    		GameHelper.beginUserInitiatedSignIn();
    	}else{
    		GameHelper.showAllLeaderboard();
    	}
    }
    public void submitLevel(JSONObject params)
    {
    	System.out.println("submitLevel");
    	String level = null;
		try {
			// The level must be a decimal integer string, and it is submitted only when the player
			// is already signed in; no sign-in is started here.
			level = params.getString("level");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if(GameHelper.isSignIn()){
			GameHelper.submitToLeaderboard(AdsTest.GOOGLEGAME_LEADERBOARD_ID_LEVEL, Integer.valueOf(level));
		}
    }
    @Override
    public void onResume() {
    	super.onResume();
    	// MobclickAgent onResume and onPause are paired for session tracking; Admeng.onResume also
    	// requests fresh online config.
    	MobclickAgent.onResume(this);
    	Admeng.onResume(this);
    	System.out.println("onResume");
    }
    
    @Override
    public void onPause() {
    	super.onPause();
    	MobclickAgent.onPause(this);
    	System.out.println("onPause");
    }
    @Override
	protected void onStart() {
		super.onStart();
		GameHelper.onStart();
		 System.out.println("onStart");
	}
	@Override
	protected void onStop() {
		super.onStop();
		GameHelper.onStop();
		System.out.println("onStop");
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.out.println("onDestroy");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// GameHelper gets the result before super, letting it finish a sign-in started by
		// beginUserInitiatedSignIn.
		GameHelper.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void onSignInFailed() {
		
	}
	@Override
	public void onSignInSucceeded() {
		System.out.println("onSignInSucceeded");
	}
}
