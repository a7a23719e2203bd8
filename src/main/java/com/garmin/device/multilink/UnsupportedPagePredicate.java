/*
 * Predicate that matches info pages whose type equals the page number reported as unsupported;
 * used with removeIf to drop every pending page of that type. Both kind values apply the same
 * test.
 */
package com.garmin.device.multilink;

import java.util.function.Predicate;

public final class UnsupportedPagePredicate implements Predicate {

    public final int kind;
    public final ParseInfoPageResult.Unsupported unsupported;

    public UnsupportedPagePredicate(ParseInfoPageResult.Unsupported unsupported, int kind) {
        this.kind = kind;
        this.unsupported = unsupported;
    }

    public final boolean test(Object input) {
        switch (this.kind) {
            case 0:
                MultiLinkInfoPage page = (MultiLinkInfoPage) input;
                // Example: unsupported page number 2 matches each pending page of type 2 and keeps
                // all other pages.
                if (page.type == this.unsupported.pageNumber) {
                    return true;
                }
                break;
            default:
                page = (MultiLinkInfoPage) input;
                if (page.type == this.unsupported.pageNumber) {
                    return true;
                }
        }
        return false;
    }
    
}
