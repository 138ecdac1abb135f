/*
 * Gives each promise a sequential id starting at 0 and keeps a Request record for it. When the
 * promise settles, the record's status is set from Promise.State and the record is published to
 * status subscribers. getStatus reads the stored status by id.
 */
package com.fenterex.reactive;

import java.util.Hashtable;

public final class RequestTracker {
    private Subject<Request> statusSubject;
    private Hashtable<Long, Request> requests;
    private long nextId;
    
    public final class Request {
        public final long id;
        public int status;
        public String error;
        public Request(long id) {
            this.status = Promise.State.PENDING;
            this.id = id;
        }
    }
    
    public RequestTracker() {
        this.nextId = 0L;
        this.requests = new Hashtable<Long, Request>();
        this.statusSubject = new Subject<Request>(this);
    }
    
    public final Subscribers<Request> getStatuses() {
        return this.statusSubject.getSubscribers();
    }

    @SuppressWarnings("unchecked")
    public final long start(Promise<?> request) {
        final Request requestStatus = new Request(this.nextId);
        ((Promise<Object>) request).addListener(new PromiseListener<Object>() {
            @Override
            public final void onSuccess() {
                requestStatus.status = Promise.State.SUCCESS;
                statusSubject.publish(requestStatus);
            }
            
            @Override
            public final void onCancel() {
                requestStatus.status = Promise.State.CANCELLED;
                statusSubject.publish(requestStatus);
            }

            @Override
            public final void onFailure(Throwable error) {
                requestStatus.status = Promise.State.FAILURE;
                // getMessage may return null, which leaves error null.
                requestStatus.error = error.getMessage();
                statusSubject.publish(requestStatus);
            }
        });
        
        this.requests.put(this.nextId, requestStatus);
        this.nextId++;
        
        return requestStatus.id;
    }
    
    public final int getStatus(long id) {
        // 0 matches no Promise.State constant, so it marks an unknown id; after three start calls,
        // ids 0 to 2 exist and getStatus(5) returns 0.
        int status = 0;
        
        if (this.requests.containsKey(id)) {
            final Request requestStatus = this.requests.get(id);
            status = requestStatus == null ? 0 : requestStatus.status;
        }
        
        return status;
    }
}
