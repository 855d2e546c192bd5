package jp.co.obdavex;

/**
 * id の昇順に整列するための Comparable
 */
public class MyComparator implements Comparable<MyComparator>{
	int id;
    String info;

    /**
     * コンストラクタ
     * @param id id
     * @param info データ
     */
    MyComparator(int id, String info) {
    	this.id = id;
        this.info = info;
    }
    @Override
    public int compareTo(MyComparator mc) {
        // Negative when this id is smaller, giving ascending id order. info is ignored.
        return this.id - mc.id;
    }
}
