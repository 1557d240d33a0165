/*
 * Renders task surrogates as rows showing the assignee or device, the task date, the status text
 * with the task name, and a status colour. Colouring has two passes: the activity status ID sets a
 * base colour and writes a localized status text back into the surrogate. Then, for items whose
 * LocalID is 0, the start and end times are compared with the current clock to override that
 * colour. All four row views carry the surrogate as their tag.
 */
package android.senkron.net.application.Navigation;

import android.content.Context;
import android.senkron.UIHelper.BaseDate;
import android.senkron.app.Colors;
import android.senkron.app.Enums;
import android.senkron.business.M16_Gorev_Models.M16_GorevSurrogate;
import android.senkron.net.application.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Calendar;
import java.util.List;

public class M16_GorevlerListAdapter extends BaseAdapter {

	Context context;
	List<M16_GorevSurrogate> GorevlerList;
	LayoutInflater inflater;

	public M16_GorevlerListAdapter(Context context, List<M16_GorevSurrogate> GorevList) {
		super();

		this.context = context;
		this.GorevlerList = GorevList;
	}

	@Override
	public int getCount() {

		return GorevlerList.size();
	}

	@Override
	public Object getItem(int arg0) {

		return null;
	}

	@Override
	public long getItemId(int arg0) {

		return 0;
	}

	@Override
	public View getView(int index, View arg1, ViewGroup arg2) {

		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		arg1 = inflater.inflate(R.layout.list_item_row_m16_gorevler, arg2, false);

		TextView btn_M16_GorevlerList_Personel = (TextView) arg1.findViewById(R.id.btn_listitemrowm16gorev_personel);
		TextView btn_M16_GorevlerList_Saat = (TextView) arg1.findViewById(R.id.btn_listitemrowm16gorev_saat);
		TextView btn_M16_GorevlerList_Gorev = (TextView) arg1.findViewById(R.id.btn_listitemrowm16gorev_gorev);
		TextView btn_M16_GorevlerList_Durum = (TextView) arg1.findViewById(R.id.btn_listitemrowm16gorev_durum);

		M16_GorevSurrogate gorevSurrogate = GorevlerList.get(index);

		btn_M16_GorevlerList_Personel.setTag(gorevSurrogate);
		btn_M16_GorevlerList_Saat.setTag(gorevSurrogate);
		btn_M16_GorevlerList_Gorev.setTag(gorevSurrogate);
		btn_M16_GorevlerList_Durum.setTag(gorevSurrogate);

		// When the task is bound to a device, the device name is shown in place of the assigned
		// person.
		if (gorevSurrogate.isCihazaTanimla()) {
			btn_M16_GorevlerList_Personel.setText(gorevSurrogate.getCihazAdi());
		} else {
			btn_M16_GorevlerList_Personel.setText(gorevSurrogate.getAtananPersonel());
		}

		btn_M16_GorevlerList_Saat.setText(gorevSurrogate.getGorevTarihiText());

		// Start and end times are parsed from the surrogate's text fields on each bind; the clock
		// is read at the same moment to build now and now plus ten minutes.
		BaseDate _baslamaTarihi = new BaseDate(gorevSurrogate.getBaslamaSaatiText());
		BaseDate _bitisTarihi = new BaseDate(gorevSurrogate.getBitisSaatiText());
		Calendar _10DakikaCalendar = Calendar.getInstance();
		_10DakikaCalendar.add(Calendar.MINUTE, 10);
		Calendar _simdikiZaman = Calendar.getInstance();

		// This writes the status text into the surrogate itself, so the model carries the
		// localized status after the row is first drawn.
		if (gorevSurrogate.getAktiviteDurumID() == Enums.M16_AktiviteDurumlari.Planlandı.getValue()) {
			btn_M16_GorevlerList_Durum.setBackgroundColor(Colors.StatusColor_NotStarted);
			gorevSurrogate.setAktiviteDurumu(Enums.M16_AktiviteDurumlari.Planlandı.toString(context));
		} else if (gorevSurrogate.getAktiviteDurumID() == Enums.M16_AktiviteDurumlari.Başlandı.getValue()) {
			btn_M16_GorevlerList_Durum.setBackgroundColor(Colors.StatusColor_Starting);
			gorevSurrogate.setAktiviteDurumu(Enums.M16_AktiviteDurumlari.Başlandı.toString(context));
		} else if (gorevSurrogate.getAktiviteDurumID() == Enums.M16_AktiviteDurumlari.Tamamlandı.getValue()) {
			btn_M16_GorevlerList_Durum.setBackgroundColor(Colors.StatusColor_Finished);
			gorevSurrogate.setAktiviteDurumu(Enums.M16_AktiviteDurumlari.Tamamlandı.toString(context));
		}
		// If the status ID matches none of the three cases, the colour stays as the layout default
		// and the surrogate keeps whatever status text it already had.
		btn_M16_GorevlerList_Gorev.setText(gorevSurrogate.getAktiviteDurumu() + " - " + gorevSurrogate.getGorev());

		// Only items whose LocalID is 0 get the time check, and it runs after the status colour,
		// so it can overwrite that colour.
		if (gorevSurrogate.getLocalID() == 0) {
			// A start more than ten minutes away marks the row NotUsed; for example at 09:00 a
			// start of 09:15 is after 09:10. Otherwise, an end before now, such as 08:50, marks it
			// Ignore. A row that falls in neither case keeps its status colour.
			if (_baslamaTarihi.getOrjinalTarihCalendar().getTime().after(_10DakikaCalendar.getTime())) {
				btn_M16_GorevlerList_Durum.setBackgroundColor(Colors.StatusColor_NotUsed);
			} else if (_bitisTarihi.getOrjinalTarihCalendar().getTime().before(_simdikiZaman.getTime())) {
				btn_M16_GorevlerList_Durum.setBackgroundColor(Colors.StatusColor_Ignore);
			}
		}

		return arg1;
	}

}
