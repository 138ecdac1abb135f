/*
 * Declares a boolean check against a MessageState and a void upload that takes a jid, a UserInfo,
 * a flag and an experiments response.
 */
package kik.core.account;

import com.fenterex.abtesting.AbService;

import kik.core.group.UserInfo;
import kik.core.net.stanza.MessageState;

public interface UploadHandler
{
	public abstract boolean canUpload(MessageState state);

	public abstract void upload(String jid, UserInfo user, boolean activate, AbService.GetExperimentsResponse experiments);
}
