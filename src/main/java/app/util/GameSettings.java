/*
 * Keeps the player's profile, volume settings, records, gold and item counts in memory and mirrors
 * them to the libGDX preferences store named data. One shared instance is created when the class
 * loads. loadData copies all fifteen stored keys into the fields. Each setter updates its field,
 * writes the matching key and flushes at once, so the value survives a restart. Getters only read
 * the in-memory fields, so they show saved values only after loadData has run.
 */
package app.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public final class GameSettings {

	private GameSettings() {
	}

	/**
	 * Created as soon as the class is first used, so the constructor and the preferences lookup
	 * below run at that moment; Gdx.app must already be set by then.
	 */
	private static GameSettings instance = new GameSettings();

	public static GameSettings getInstance() {
		if (instance == null)
			instance = new GameSettings();
		return instance;
	}

	/**
	 * Instance field filled during construction; data names the single preferences file that holds
	 * every key used in this class.
	 */
	private Preferences preferences = Gdx.app.getPreferences("data");

	/**
	 * Each read passes the current field as its default, so a key never saved keeps the in-code
	 * value; on first launch musicValue stays 0.5 and isSavePass stays true.
	 */
	public void loadData() {
		name = preferences.getString("name", name);
		pass = preferences.getString("pass", pass);
		// The stored key is userID, not userId. setUserId writes the same spelling, so changing
		// only one side would lose saved ids.
		userId = preferences.getString("userID", userId);
		sex = preferences.getString("sex", sex);
		musicValue = preferences.getFloat("musicValue", musicValue);
		soundValue = preferences.getFloat("soundValue", soundValue);
		maxRecord = preferences.getInteger("maxRecord", maxRecord);
		maxGrade = preferences.getInteger("maxGrade", maxGrade);
		gold = preferences.getInteger("gold", gold);
		propsGrey = preferences.getInteger("propsGrey", propsGrey);
		propsHammer = preferences.getInteger("propsHammer", propsHammer);
		userRank = preferences.getInteger("userRank", userRank);
		isSavePass = preferences.getBoolean("isSavePass", isSavePass);
		loginName = preferences.getString("loginName", loginName);
		myRankScore = preferences.getString("myRankScore", myRankScore);
	}

	/**
	 * Stores any int as given, without comparing it to the current record, so callers must decide
	 * whether the new value is higher.
	 */
	public void setMaxRecord(int value) {
		maxRecord = value;
		preferences.putInteger("maxRecord", maxRecord);
		preferences.flush();
	}

	public int getMaxRecord() {
		return maxRecord;
	}

	public int getMaxGrade() {
		return maxGrade;
	}

	public void setMaxGrade(int value) {
		maxGrade = value;
		preferences.putInteger("maxGrade", maxGrade);
		preferences.flush();
	}

	/*******  用户信息  ********/

	private String userId = "";
	private String name = "";
	private String pass = "";
	private String sex = "";
	/**
	 * Defaults that apply until loadData finds saved values. The volume setters store any float
	 * without clamping it.
	 */
	private float musicValue = 0.5f;
	private float soundValue = 0.5f;
	private int maxRecord;
	private int maxGrade;
	private int gold;
	private int propsGrey;
	private int propsHammer;
	private int userRank;
	private boolean isSavePass = true;
	private String loginName = "";
	private String myRankScore = "";

	/**
	 * Returns the value just stored, so a caller can set and use the volume in one expression.
	 */
	public float setMusicValue(float value) {
		musicValue = value;
		preferences.putFloat("musicValue", value);
		preferences.flush();
		return musicValue;
	}

	public float setSoundValue(float value) {
		soundValue = value;
		preferences.putFloat("soundValue", value);
		preferences.flush();
		return soundValue;
	}

	public float getMusicValue() {
		return musicValue;
	}

	public float getSoundValue() {
		return soundValue;
	}

	public void setName(String name) {
		this.name = name;
		preferences.putString("name", name);
		preferences.flush();
	}

	public String getName() {
		return name;
	}

	public void setPass(String value) {
		pass = value;
		preferences.putString("pass", value);
		preferences.flush();
	}

	public String getUserId() {
		return userId;
	}
	public void setGold(int gold) {
		this.gold = gold;
		preferences.putInteger("gold", gold);
		preferences.flush();
	}

	public void setUserId(String userId) {
		this.userId = userId;
		preferences.putString("userID", userId);
		preferences.flush();
	}

	public void setPropsGrey(int propsGrey) {
		this.propsGrey = propsGrey;
		preferences.putInteger("propsGrey", this.propsGrey);
		preferences.flush();
	}


	public int getGold() {
		return gold;
	}

	public void setSex(String sex) {
		this.sex = sex;
		preferences.putString("sex", sex);
		preferences.flush();
	}

	public String getSex() {
		return sex;
	}



	public int getPropsGrey() {
		return propsGrey;
	}

	public void setPropsHammer(int propsHammer) {
		this.propsHammer = propsHammer;
		preferences.putInteger("propsHammer", this.propsHammer);
		preferences.flush();
	}

	public int getPropsHammer() {
		return propsHammer;
	}

	public void setUserRank(int rank) {
		userRank = rank;
		preferences.putInteger("userRank", userRank);
		preferences.flush();
	}

	public int getUserRank() {
		return userRank;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
		preferences.putString("loginName", loginName);
		preferences.flush();
	}

	public void setMyRankScore(String myRankScore) {
		this.myRankScore = myRankScore;
		preferences.putString("myRankScore", this.myRankScore);
		preferences.flush();
	}

	public String getMyRankScore() {
		return myRankScore;
	}

}
