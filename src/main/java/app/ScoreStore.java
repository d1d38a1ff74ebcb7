/*
 * Keeps two RMS record stores, one for a score and one for preferences, each meant to hold a
 * single record that is overwritten in place. The constructor opens both stores, creating them if
 * missing, seeds any empty store with a default record, then closes both. Any failure in either
 * step is swallowed. The write methods reopen their store themselves and close it when done.
 */
package app;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class ScoreStore {

	private RecordStore scoreStore;
	private RecordStore prefStore;

	public ScoreStore(AppContext context) {
		try {
			scoreStore = RecordStore.openRecordStore("p001242", true);
			prefStore = RecordStore.openRecordStore("pr0001242", true);
		} catch (Exception e) {
		}

		try {
			if (!hasScores()) {
				writeScore(1);
			}
			if (!hasPrefs()) {
				writePrefs(false, 1);
			}
			scoreStore.closeRecordStore();
			prefStore.closeRecordStore();
		} catch (Exception e) {
		}
	}

	/**
	 * Any RecordStoreException counts as having no records, which makes the constructor write a
	 * default record.
	 */
	private boolean hasPrefs() {
		try {
			if (prefStore.getNumRecords() <= 0)
				return false;
		} catch (RecordStoreException ex) {
			System.out.println(ex);
			ex.printStackTrace();
			return false;
		}
		return true;
	}

	private void writePrefs(boolean sound, int vibra) {
		try {
			prefStore = RecordStore.openRecordStore("pr0001242", true);
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			DataOutputStream dout = new DataOutputStream(bout);
			dout.writeBoolean(false);
			dout.writeInt(1);
			dout.flush();
			// The record is 5 bytes: one for the boolean and four for the big-endian int.
			byte[] raw = bout.toByteArray();
			if (prefStore.getNumRecords() > 0) {
				int idval = 1;
				// The loop keeps the last id the enumeration yields, so the existing record is
				// overwritten instead of a new one being added; idval stays 1 only if the
				// enumeration yields nothing.
				RecordEnumeration records = prefStore.enumerateRecords(null, null, true);
				while (records.hasNextElement()) {
					idval = records.nextRecordId();
				}
				prefStore.setRecord(idval, raw, 0, raw.length);
			} else {
				prefStore.addRecord(raw, 0, raw.length);
			}
			bout.reset();
			bout.close();
			dout.close();
		} catch (Exception e) {
			System.out.println("Problen in Write Score DB=" + e);
		} finally {
			try {
				prefStore.closeRecordStore();
			} catch (Exception e) {
			}
		}
	}

	private boolean hasScores() {
		try {
			if (scoreStore.getNumRecords() <= 0)
				return false;
		} catch (RecordStoreException ex) {
			System.out.println(ex);
			ex.printStackTrace();
			return false;
		}
		return true;
	}

	private void writeScore(int score) {
		try {
			scoreStore = RecordStore.openRecordStore("p001242", true);
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			DataOutputStream dout = new DataOutputStream(bout);
			dout.writeInt(1);
			dout.flush();
			// The score record is the 4 bytes of a single int.
			byte[] raw = bout.toByteArray();
			if (scoreStore.getNumRecords() > 0) {
				int idval = 1;
				RecordEnumeration records = scoreStore.enumerateRecords(null, null, true);
				while (records.hasNextElement()) {
					idval = records.nextRecordId();
				}
				scoreStore.setRecord(idval, raw, 0, raw.length);
			} else {
				scoreStore.addRecord(raw, 0, raw.length);
			}
			bout.reset();
			bout.close();
			dout.close();
		} catch (Exception e) {
			System.out.println("Problen in Write Score DB=" + e);
		} finally {
			try {
				scoreStore.closeRecordStore();
			} catch (Exception e) {
			}
		}
	}

}
