/*
 * Holds a single ServisPlaniID value. Unlike its sibling classes, it carries no ORMLite
 * annotations.
 */
package android.senkron.business.M2_HasereTurleri_Models;

import android.senkron.business.BaseObject;

public class M2_IptalEdilenServislerSurrogate
	extends BaseObject{
	public int ServisPlaniID;
	public int getServisPlaniID() {
		return ServisPlaniID;
	}
	public void setServisPlaniID(int servisPlaniID) {
		ServisPlaniID = servisPlaniID;
	}


}
