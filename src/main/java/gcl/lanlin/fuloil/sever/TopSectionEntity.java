/*
 * Supplies the rows of a sectioned list adapter. Each row is either a header built from a title
 * string or a data row wrapping one NewItemName.InfoListBean.
 */
package gcl.lanlin.fuloil.sever;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.entity.SectionEntity;

public class TopSectionEntity extends SectionEntity<NewItemName.InfoListBean> implements MultiItemEntity {

    public static final int TYPE_HEADER = 1;
    public static final int TYPE_DATA = 2;
    private boolean isMore;
    public TopSectionEntity(boolean isHeader,String header) {
        super(isHeader, header);
        isMore = isMore;
    }

    public TopSectionEntity(NewItemName.InfoListBean info) {
        super(info);
    }

    public boolean isMore() {
        return isMore;
    }

    @Override
    public int getItemType() {
        // The isHeader flag is set by the chosen constructor: the boolean form passes it through,
        // giving TYPE_HEADER (1) when true, and the bean form yields TYPE_DATA (2).
        return isHeader ? TYPE_HEADER : TYPE_DATA;
    }
}
