/*
 * Lets the user edit the detailed address passed in under "addressDetails". Confirming returns the
 * trimmed text under the same key with result code 1; going back closes the screen without setting
 * a result.
 */
package gcl.lanlin.fuloil.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.base.BaseActivity;

public class AddressDetailActivity extends BaseActivity {
    @BindView(R.id.et_address)
    EditText et_address;

    @Override
    protected int getLayout() {
        return R.layout.activity_adress_detail;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        // getExtras() must not be null here, so the activity has to be started with a bundle.
        String addressDetails = bundle.getString("addressDetails");
        et_address.setText(addressDetails);
    }

    @OnClick({R.id.tv_sure, R.id.img_fh})
    public void OnClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.img_fh:
                finish();
                break;
            case R.id.tv_sure:
                Intent it = new Intent();
                Bundle bundle = new Bundle();
                // The text is trimmed before it is returned, so input made only of spaces comes
                // back as an empty string.
                bundle.putString("addressDetails", et_address.getText().toString().trim());
                it.putExtras(bundle);
                // The caller reads the edited text from the same "addressDetails" key it sent; the
                // result code is 1.
                setResult(1, it);
                finish();

                break;
        }
    }

}
