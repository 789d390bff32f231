/*
 * Paged loading contract that reports to PapaModelImpl.LoadPapaListener, with a separate cancel
 * call.
 */
package com.ixtetor.jnwtv.papa.model;

public interface PapaModel {
    void loadPapa(String account, String token, String piId, String mId, String pageNow, PapaModelImpl.LoadPapaListener listener);

    void cancel();
}
