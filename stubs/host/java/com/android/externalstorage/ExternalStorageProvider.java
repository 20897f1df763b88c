// Stand-in for Android's own document provider of the phone's storage
// (com.android.externalstorage.documents), which Robolectric lacks. Documents are
// "primary:<relative path>" over the folder that stands for the phone's storage here,
// Environment.getExternalStorageDirectory(). Tests and the start register it with register().
package com.android.externalstorage;

import android.Manifest;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.provider.DocumentsContract.Root;
import android.provider.DocumentsProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Serves the folder given by Environment.getExternalStorageDirectory() as a single root, primary.
 * A document id is "primary:" followed by the path under that folder: relative and file turn an id
 * into a File, and documentId turns a File back into an id. Unlike Android's own provider, it
 * offers only this one root, and queryRoots reports no free space.
 */
public class ExternalStorageProvider extends DocumentsProvider {

	public static final String AUTHORITY = "com.android.externalstorage.documents";
	private static final String PRIMARY = "primary:";
	private static final String[] ROOT_COLUMNS = {Root.COLUMN_ROOT_ID, Root.COLUMN_DOCUMENT_ID, Root.COLUMN_FLAGS, Root.COLUMN_TITLE};
	private static final String[] DOCUMENT_COLUMNS = {Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME,
			Document.COLUMN_MIME_TYPE, Document.COLUMN_FLAGS, Document.COLUMN_SIZE, Document.COLUMN_LAST_MODIFIED};

	/** Installs the provider as the phone has it: a documents provider that Android can find. */
	public static ExternalStorageProvider register() {
		ProviderInfo info = new ProviderInfo();
		info.packageName = "com.android.externalstorage";
		info.name = ExternalStorageProvider.class.getName();
		info.authority = AUTHORITY;
		info.exported = true;
		info.grantUriPermissions = true;
		info.readPermission = Manifest.permission.MANAGE_DOCUMENTS;
		info.writePermission = Manifest.permission.MANAGE_DOCUMENTS;
		ShadowPackageManager packages = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		packages.addOrUpdateProvider(info);
		packages.addIntentFilterForProvider(new ComponentName(info.packageName, info.name), new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
		return Robolectric.buildContentProvider(ExternalStorageProvider.class).create(info).get();
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	private static String relative(String documentId) throws FileNotFoundException {
		if (!documentId.startsWith(PRIMARY)) {
			throw new FileNotFoundException("No root for " + documentId);
		}
		String path = documentId.substring(PRIMARY.length());
		while (path.endsWith("/")) {
			path = path.substring(0, path.length() - 1);
		}
		return path;
	}

	private static File file(String documentId) throws FileNotFoundException {
		String path = relative(documentId);
		File storage = Environment.getExternalStorageDirectory();
		return path.isEmpty() ? storage : new File(storage, path);
	}

	private static String documentId(File file) {
		String storage = Environment.getExternalStorageDirectory().getAbsolutePath();
		String path = file.getAbsolutePath();
		return PRIMARY + (path.equals(storage) ? "" : path.substring(storage.length() + 1));
	}

	private static void addRow(MatrixCursor cursor, File file) {
		boolean dir = file.isDirectory();
		int flags = Document.FLAG_SUPPORTS_DELETE
				| (dir ? Document.FLAG_DIR_SUPPORTS_CREATE : Document.FLAG_SUPPORTS_WRITE);
		// Every file that is not a folder gets the type application/octet-stream here, whereas
		// Android's provider takes the type from the file's extension.
		cursor.newRow().add(Document.COLUMN_DOCUMENT_ID, documentId(file)).add(Document.COLUMN_DISPLAY_NAME, file.getName())
				.add(Document.COLUMN_MIME_TYPE, dir ? Document.MIME_TYPE_DIR : "application/octet-stream")
				.add(Document.COLUMN_FLAGS, flags).add(Document.COLUMN_SIZE, file.length())
				.add(Document.COLUMN_LAST_MODIFIED, file.lastModified());
	}

	@Override
	public Cursor queryRoots(String[] projection) {
		MatrixCursor cursor = new MatrixCursor(projection != null ? projection : ROOT_COLUMNS);
		cursor.newRow().add(Root.COLUMN_ROOT_ID, "primary").add(Root.COLUMN_DOCUMENT_ID, PRIMARY)
				.add(Root.COLUMN_FLAGS, Root.FLAG_SUPPORTS_CREATE | Root.FLAG_SUPPORTS_IS_CHILD)
				.add(Root.COLUMN_TITLE, "Internal storage");
		return cursor;
	}

	@Override
	public Cursor queryDocument(String documentId, String[] projection) throws FileNotFoundException {
		File file = file(documentId);
		if (!file.exists()) {
			throw new FileNotFoundException("Missing file for " + documentId);
		}
		MatrixCursor cursor = new MatrixCursor(projection != null ? projection : DOCUMENT_COLUMNS);
		addRow(cursor, file);
		return cursor;
	}

	@Override
	public Cursor queryChildDocuments(String parentDocumentId, String[] projection, String sortOrder) throws FileNotFoundException {
		MatrixCursor cursor = new MatrixCursor(projection != null ? projection : DOCUMENT_COLUMNS);
		File[] children = file(parentDocumentId).listFiles();
		if (children != null) {
			for (File child : children) {
				addRow(cursor, child);
			}
		}
		return cursor;
	}

	@Override
	public ParcelFileDescriptor openDocument(String documentId, String mode, CancellationSignal signal) throws FileNotFoundException {
		return ParcelFileDescriptor.open(file(documentId), ParcelFileDescriptor.parseMode(mode));
	}

	@Override
	public String createDocument(String parentDocumentId, String mimeType, String displayName) throws FileNotFoundException {
		File parent = file(parentDocumentId);
		File file = new File(parent, displayName);
		// as on the phone, an existing name gets a number: "name (1).ext"
		int dot = displayName.lastIndexOf('.');
		String base = dot > 0 ? displayName.substring(0, dot) : displayName;
		String extension = dot > 0 ? displayName.substring(dot) : "";
		for (int n = 1; file.exists(); n++) {
			file = new File(parent, base + " (" + n + ")" + extension);
		}
		try {
			boolean made = Document.MIME_TYPE_DIR.equals(mimeType) ? file.mkdirs() : file.createNewFile();
			if (!made) {
				throw new IllegalStateException("Failed to create " + file);
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return documentId(file);
	}

	@Override
	public void deleteDocument(String documentId) throws FileNotFoundException {
		File file = file(documentId);
		if (!file.exists() || !delete(file)) {
			throw new FileNotFoundException("Failed to delete " + documentId);
		}
	}

	private static boolean delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		return file.delete();
	}

	@Override
	public boolean isChildDocument(String parentDocumentId, String documentId) {
		try {
			String parent = relative(parentDocumentId);
			String child = relative(documentId);
			return parent.isEmpty() || child.equals(parent) || child.startsWith(parent + "/");
		} catch (FileNotFoundException e) {
			return false;
		}
	}
}
