/*
 * Holds a leaderboard screen's navigation arguments in a map keyed by argument name. fromBundle
 * requires a non-null leaderboardId and treats leaderboardCode and gameCode as optional, storing
 * null for an absent key, so all three keys are present after parsing. The getters read from the
 * map, and equals, hashCode and toString work on the three values.
 */
package app.ui.tabs;

import android.os.Bundle;

import java.util.HashMap;

public class LeaderboardFragmentArgs
	{
	/**
	 * An object built with the no-argument constructor has no keys, and each getter then returns
	 * null.
	 */
	public final HashMap values = new HashMap();
	public LeaderboardFragmentArgs()
	{
	}
	
	public LeaderboardFragmentArgs(HashMap values)
	{
	// Copies the entries, so later changes to the passed map do not reach this object.
	this.values.putAll(values);
	}
	
	
	public static LeaderboardFragmentArgs fromBundle(Bundle bundle) {
	LeaderboardFragmentArgs args = new LeaderboardFragmentArgs();
	// Set before any read so that values restored from a parcel resolve with this class's loader.
	bundle.setClassLoader(LeaderboardFragmentArgs.class.getClassLoader());
	if (bundle.containsKey("leaderboardId")) {
	String leaderboardId;
	leaderboardId = bundle.getString("leaderboardId");
	// A key that is present but mapped to null is rejected just like a missing key.
	if (leaderboardId == null) {
	throw new IllegalArgumentException("Argument \"leaderboardId\" is marked as non-null but was passed a null value.");
	}
	args.values.put("leaderboardId", leaderboardId);
	} else {
	throw new IllegalArgumentException("Required argument \"leaderboardId\" is missing and does not have an android:defaultValue");
	}
	if (bundle.containsKey("leaderboardCode")) {
		String leaderboardCode;
		// Unlike leaderboardId, a null stored under this key is accepted as is.
		leaderboardCode = bundle.getString("leaderboardCode");

		args.values.put("leaderboardCode", leaderboardCode);
	} else {
		args.values.put("leaderboardCode", null);
	}
	if (bundle.containsKey("gameCode")) {
		String gameCode;
		gameCode = bundle.getString("gameCode");

		args.values.put("gameCode", gameCode);
	} else {
		args.values.put("gameCode", null);
	}
	return args;
	}
	
	
	public String getGameCode(){
		return (String)values.get("gameCode");
	}
	
	public String getLeaderboardCode() {
	return (String) values.get("leaderboardCode");
	}
	
	public String getLeaderboardId() {
	return (String) values.get("leaderboardId");
	}
	
	@Override
	public boolean equals(Object object) {
	if (this == object) {
	return true;
	}
	if (object == null || LeaderboardFragmentArgs.class != object.getClass()) {
	return false;
	}
	LeaderboardFragmentArgs that = (LeaderboardFragmentArgs) object;
	// Key presence is compared as well as value, so an object with a key mapped to null differs
	// from one that lacks that key.
	if (values.containsKey("leaderboardId") != that.values.containsKey("leaderboardId")) {
	return false;
	}
	if (getLeaderboardId() != null ? !getLeaderboardId().equals(that.getLeaderboardId()) : that.getLeaderboardId() != null) {
	return false;
	}
	if (values.containsKey("leaderboardCode") != that.values.containsKey("leaderboardCode")) {
	return false;
	}
	if (getLeaderboardCode() != null ? !getLeaderboardCode().equals(that.getLeaderboardCode()) : that.getLeaderboardCode() != null) {
	return false;
	}
	
	if (values.containsKey("gameCode") != that.values.containsKey("gameCode")) {
	return false;
	}
	if (getGameCode() != null ? !getGameCode().equals(that.getGameCode()) : that.getGameCode() != null) {
	return false;
	}
	
	return true;
	}
	
	@Override
	public int hashCode() {
	// Missing keys and null values both add 0, so two objects that equals tells apart only by key
	// presence get the same hash, which hashing allows.
	int result = 1;
	result = 31 * result + (getLeaderboardId() != null ? getLeaderboardId().hashCode() : 0);
	result = 31 * result + (getLeaderboardCode() != null ? getLeaderboardCode().hashCode() : 0);
	result = 31 * result + (getGameCode() != null ? getGameCode().hashCode() : 0);

	return result;
	}
	
	@Override
	public String toString() {
	return "LeaderboardFragmentArgs{"
	+"leaderboardId=" + getLeaderboardId()
	+", leaderboardCode=" + getLeaderboardCode()
	+ ", gameCode=" + getGameCode()
	+"}";
	}
	}
