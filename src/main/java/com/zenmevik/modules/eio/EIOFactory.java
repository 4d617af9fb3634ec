package com.zenmevik.modules.eio;

/**
 * EIOFactory
 */
public class EIOFactory {

	/**
	 * get EIO with type.
	 * 
	 * @param aType
	 *            the a type
	 * @param aID
	 *            the id
	 * @param aIP
	 *            the ip
	 * @return the EIO, or null for an unknown type
	 */
	public EIO getEIO(int aType, int aID, String aIP) {
		EIO result = null;
		// Cases match the mType each subclass constructor sets. Any other type leaves result null,
		// and that null is returned, so callers must check.
		switch (aType) {
		// EIO-12
			case 2:
				result = new EIO12(aID, aIP);
				break;
			// EIO-8
			case 1:
				result = new EIO8(aID, aIP);
				break;
			// EIO-8S
			case 3:
				result = new EIO8S(aID, aIP);
				break;
			// EIO-12S
			case 4:
				result = new EIO12S(aID, aIP);
				break;
			// EIO-12D
			case 5:
				result = new EIO12D(aID, aIP);
				break;


		}
		return result;
	}

}
