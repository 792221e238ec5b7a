/*
 * Response bean for the delivery address list, filled by Gson. Each DataBean is Parcelable, so an
 * address can be handed to another screen through an Intent or Bundle, and it carries region ids
 * as well as names. def is the only field with a setter, so the default flag can be changed
 * locally after parsing.
 */
package gcl.lanlin.fuloil.sever;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 收货地址列表; def 为 1 的是默认地址
 */
public class AddressList_Data {
    private String status;
    private String message;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Parcelable {
        private int id;
        private String deliveryName;
        private String phone;
        private String provinceId;
        private String cityId;
        private String districtId;
        private String provinceName;
        private String cityName;
        private String districtName;
        private String receive;
        private int def;

        /**
         * Reads fields in exactly the order writeToParcel writes them: id, then the nine strings,
         * then def. Changing one side without the other would put values into the wrong fields.
         */
        protected DataBean(Parcel in) {
            id = in.readInt();
            deliveryName = in.readString();
            phone = in.readString();
            provinceId = in.readString();
            cityId = in.readString();
            districtId = in.readString();
            provinceName = in.readString();
            cityName = in.readString();
            districtName = in.readString();
            receive = in.readString();
            def = in.readInt();
        }

        /**
         * Must stay in step with the Parcel constructor; null strings are carried through by
         * writeString and readString.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(deliveryName);
            dest.writeString(phone);
            dest.writeString(provinceId);
            dest.writeString(cityId);
            dest.writeString(districtId);
            dest.writeString(provinceName);
            dest.writeString(cityName);
            dest.writeString(districtName);
            dest.writeString(receive);
            dest.writeInt(def);
        }

        /**
         * Returns 0 because no file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks up this static CREATOR by name to rebuild DataBean objects and arrays from
         * a Parcel.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public int getId() {
            return id;
        }

        public String getdeliveryName() {
            return deliveryName;
        }

        public String getPhone() {
            return phone;
        }

        public String getprovinceId() {
            return provinceId;
        }

        public String getcityId() {
            return cityId;
        }

        public String getdistrictId() {
            return districtId;
        }

        public String getprovinceName() {
            return provinceName;
        }

        public String getcityName() {
            return cityName;
        }

        public String getdistrictName() {
            return districtName;
        }

        public String getReceive() {
            return receive;
        }

        public int getDef() {
            return def;
        }

        /**
         * Changes only this object; nothing here sends the change to the server.
         */
        public void setDef(int def) {
            this.def = def;
        }
    }
}
