// Part of the stand-in for the phone's storage provider: Robolectric's ContentResolver calls a
// provider's old 5/6-argument query, which DocumentsProvider makes final and throwing; this shadow
// hands a DocumentsProvider the Bundle form that Android itself uses. Named in @Config(shadows).
package com.android.externalstorage;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;
import android.provider.DocumentsProvider;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;

@Implements(ContentResolver.class)
public class DocumentsContentResolver extends ShadowContentResolver {

	@Implementation
	@Override
	protected Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return query(uri, projection, selection, selectionArgs, sortOrder, null);
	}

	@Implementation
	@Override
	protected Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder,
			CancellationSignal signal) {
		ContentProvider provider = ShadowContentResolver.getProvider(uri);
		if (provider instanceof DocumentsProvider) {
			return provider.query(uri, projection, ContentResolver.createSqlQueryBundle(selection, selectionArgs, sortOrder), signal);
		}
		return super.query(uri, projection, selection, selectionArgs, sortOrder, signal);
	}
}
