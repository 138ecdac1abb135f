/*
 * Declares export operations. start receives a Cache, a LocalStorage and two Promises, write takes
 * lists of ArchiveEntry, and readAll returns an ImmutableList of CharSequence, with both write and
 * readAll allowed to throw IOException. finish and open answer through Promises, while
 * setCompleted and getResult handle a boxed Boolean that can be null.
 */
package kik.core.account;

import com.fenterex.reactive.Promise;

import java.io.IOException;
import java.util.List;

import kik.core.storage.Cache;
import kik.core.group.ArchiveEntry;
import kik.core.group.OpenResult;

public abstract interface ExportStore
{
	public abstract Promise<Boolean> finish();

	public abstract com.google.common.collect.ImmutableList<CharSequence> readAll() throws IOException;

	public abstract void setCompleted(Boolean result);

	public abstract void cancel();

	public abstract void start(Cache cache, LocalStorage storage, Promise<Object> promise, Promise<Object> discard);

	public abstract void write(List<ArchiveEntry> array) throws IOException;

	public abstract void close();

	public abstract Promise<OpenResult> open();

	public abstract boolean isRunning();

	public abstract Boolean getResult();

	public abstract void pause();

	public abstract void resume();
}
