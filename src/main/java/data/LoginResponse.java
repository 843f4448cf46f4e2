/*
 * Reads a login answer into eight text fields by fixed position, skipping the result code. All
 * values, numbers included, stay strings for the caller to convert.
 */
package data;

import game.common.protocol.json.Message;

/**
 * The 10030 answer: code, id, name, loginName, sex, gold, maxGrade, maxRecord, status. Fields stay
 * null until parse fills them.
 */
public final class LoginResponse {
	private String userId;
	private String name;
	private String loginName;
	private String sex;
	private String gold;
	private String maxGrade;
	private String maxRecord;
	private String status;

	public static LoginResponse parse(Message msg) {
		// Positions 1 to 8 must all be present: getString on a shorter message throws the list's
		// IndexOutOfBoundsException.
		LoginResponse response = new LoginResponse();
		// Element 0 is the result code.
		response.userId = msg.getString(1);
		response.name = msg.getString(2);
		response.loginName = msg.getString(3);
		response.sex = msg.getString(4);
		response.gold = msg.getString(5);
		response.maxGrade = msg.getString(6);
		response.maxRecord = msg.getString(7);
		response.status = msg.getString(8);
		return response;
	}

	public final String getUserId() {
		return userId;
	}

	public final String getName() {
		return name;
	}

	public final String getLoginName() {
		return loginName;
	}

	public final String getSex() {
		return sex;
	}

	public final String getGold() {
		return gold;
	}

	public final String getMaxGrade() {
		return maxGrade;
	}

	public final String getMaxRecord() {
		return maxRecord;
	}

	public final String getStatus() {
		return status;
	}
}
