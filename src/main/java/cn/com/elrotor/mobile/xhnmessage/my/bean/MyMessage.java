/*
 * Message record stored through ORMLite and passed around as Serializable, with a
 * database-generated dbId alongside the server fields.
 */
package cn.com.elrotor.mobile.xhnmessage.my.bean;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

@SuppressWarnings("serial")
public class MyMessage implements Serializable {
	@DatabaseField(generatedId = true)
	public int dbId;

	@DatabaseField
	public String ID = "";

	@DatabaseField
	public String Title = "";

	@DatabaseField
	public String Content = "";

	@DatabaseField
	public long Addtime;

	@DatabaseField
	public int IsRead;

	/**
	 * Equality uses ID, Title, Addtime and IsRead only, so two rows that differ only in dbId or
	 * Content compare equal; hashCode mixes the same four fields, folding the long Addtime by XOR
	 * of its high and low 32 bits.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		MyMessage myMessage = (MyMessage) o;

		if (Addtime != myMessage.Addtime)
			return false;
		if (IsRead != myMessage.IsRead)
			return false;
		if (ID != null ? !ID.equals(myMessage.ID) : myMessage.ID != null)
			return false;
		return Title != null ? Title.equals(myMessage.Title)
				: myMessage.Title == null;

	}

	@Override
	public int hashCode() {
		int result = ID != null ? ID.hashCode() : 0;
		result = 31 * result + (Title != null ? Title.hashCode() : 0);
		result = 31 * result + (int) (Addtime ^ (Addtime >>> 32));
		result = 31 * result + IsRead;
		return result;
	}
}
