/*
 * Shared read interface implemented by both CoreMessage and CoreMessage.Builder.
 */
package com.fenterex.messagepath;

import com.google.protobuf.MessageOrBuilder;

public interface CoreMessageOrBuilder extends MessageOrBuilder {
}
