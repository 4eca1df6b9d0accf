/*
 * In-memory sample catalog built once in the static initializer: color options, stock snapshots
 * and image counts keyed by product code, a product list and a customer list. The product list is
 * built by walking a list of names. Each name gets a code derived from its position, a color from
 * colorValues at the same position, and stock and image count looked up by that code, with
 * defaults when a code has no entry. findItem answers lookups by code and falls back to the first
 * product. The order of the static steps matters, because later steps read fields that earlier
 * ones set.
 */
package app.keyboard;

import app.camera2.Utils;
import app.camerax.PluginUtils;
import app.octopus.util.AppUtils;
import app.util2.CommonUtils;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import xa.EmptyList;

public abstract class ProductCatalog {
    public static final List colorOptions;
    public static final long[] colorValues;
    public static final Object stockInfo;
    public static final Object stockCounts;
    public static final ArrayList items;
    public static final List customers;

    /**
     * Each call builds a new record around colorOptions, which the static block assigns before its
     * first call.
     */
    public static final StockRecord defaultWarehouse() {
        return new StockRecord("\u603b\u90e8", "\u4ed3\u5e93", "172.000000", colorOptions, null, null, 48);
    }

    /**
     * The codes are turned into a list through xa.i_2.X, and n is passed as the second argument.
     */
    public static final Row2 colorSpec(String n, String... codes) {
        return new Row2(xa.i_2.X(codes), n, null, 6);

    }

    /**
     * Linear scan comparing each product's code to the argument. A code with no match returns
     * items.get(0); for example, "00200" gives the first product, whose code is 00129. items is
     * never empty here, so the fallback cannot fail.
     */
    public static final Product2 findItem(String code) {
        Object obj;
        Iterator iterator = items.iterator();
        do {
            if (!iterator.hasNext()) {
                obj = null;
                break;
            }
            obj = iterator.next();

        } while (!((Product2) obj).code.equals(code));
        Product2 product = (Product2) obj;
        if (product == null) {
            product = (Product2) items.get(0);
        }
        return product;
    }

    static {
        Row2[] rowArr = new Row2[4];
        rowArr[0] = new Row2(null, "条纹", "40.000000", 8);
        rowArr[1] = new Row2(null, "白条", "40.000000", 8);
        rowArr[2] = new Row2(null, "黑条", "42.000000", 8);
        rowArr[3] = new Row2(null, "浅灰拼白", "50.000000", 8);
        // This must come before any defaultWarehouse() call below, because that method reads
        // colorOptions.
        colorOptions = xa.l_2.R(rowArr);

        // listF and listF2 are separate lists, each holding its own defaultWarehouse record.
        List listOf = xa.l_2.R(new String[]{"S", "M", "L", "XL", "2XL", "3XL"}),

                listF = CommonUtils.singletonList(defaultWarehouse()),
                listF2 = CommonUtils.singletonList(defaultWarehouse()),
                list3 = xa.l_2.R(new StockRecord[]{defaultWarehouse(),
                        new StockRecord("南京路店", "门店", "?",
                                xa.l_2.R(new Row2[]{new Row2(null, "条纹", "6", 8), new Row2(null, "黑条", "?", 8), new Row2(null, "白条", "0", 8)}),
                                null, null, 48),
                        new StockRecord("湖滨店", "门店", "0",
                                xa.l_2.R(new Row2[]{new Row2(null, "条纹", "0", 8), new Row2(null, "黑条", "0", 8)}),
                                null, null, 48),
                        new StockRecord("城西店", "门店", "?", EmptyList.INSTANCE, null,
                                "该库存点的数量和颜色尺码明细暂未返回。", 16)}),

                list4 = xa.l_2.R(new StockRecord[]{new StockRecord("总部", "仓库", "236",
                        xa.l_2.R(new Row2[]{colorSpec("黑色", "12", "24", "30", "18", "6", "0"),
                                colorSpec("燕麦白", "10", "20", "26", "14", "0", null),
                                colorSpec("雾霾蓝灰拼藏青", "8", "16", "18", "12", "?", null),
                                colorSpec(null, "?", "6", "8", "8", null, null)}),
                        listOf, null, 32),
                        new StockRecord("南京路店", "门店", "88",
                                xa.l_2.R(new Row2[]{colorSpec("黑色", "6", "12", "14", "8", "2", "0"),
                                        colorSpec("燕麦白", "4", "8", "10", "6", "0", "0"),
                                        colorSpec("雾霾蓝灰拼藏青", "2", "6", "6", "4", null, null)}),
                                listOf, null, 32),
                        new StockRecord("湖滨店", "门店", "-2",
                                xa.l_2.R(new Row2[]{colorSpec("黑色", "1", "-3", "0", "0", null, null),
                                        colorSpec("燕麦白", "0", "0", "0", "0", null, null)}),
                                listOf, null, 32),
                        new StockRecord("广州仓", "仓库", "64.500",
                                xa.l_2.R(new Row2[]{colorSpec("黑色", "10.500", "20", "14", "0", "0", "0"),
                                        colorSpec("燕麦白", "8", "6", "6", "0", null, null)}),
                                listOf, null, 32)}),

                list5 = CommonUtils.singletonList(new StockRecord("总部", "仓库", "56", EmptyList.INSTANCE, null,
                        "该货品只返回了总数量，没有颜色尺码信息。", 16));

        // There are 23 names and colorValues has 23 entries, read by the same index in the loop,
        // so a name added without a matching color makes colorValues[index] throw
        // ArrayIndexOutOfBoundsException.
        List updatedProductNames = xa.l_2.R(new String[]{
                "开衫", "圆领T恤", "直筒牛仔裤", "针织背心", "连帽卫衣",
                "羊毛大衣", "牛津衬衫", "阔腿裤", "半身裙", "风衣",
                "短款夹克", "西装外套", "休闲裤", "polo衫", "高领毛衣",
                "连衣裙", "卫裤", "棉服", "马甲", "吊带裙",
                "工装裤", "羽绒服", "衬衫裙"
        });

        // Each long is cast to int in the loop, which keeps only its low 32 bits.
        colorValues = new long[]{
                0L, 4293452502L, 4281619834L, 4287273595L,
                4284179568L, 4289759842L, 4291549672L, 4281283128L,
                4288433990L, 4291344282L, 4282868047L, 4281942349L,
                4286478962L, 4292399812L, 4285484636L, 4289312964L,
                4283454812L, 4282274920L, 4287462239L, 4292266450L,
                4285165387L, 4280956224L, 4290365374L
        };
        // Codes missing from this map get EmptyTask.INSTANCE in the loop; these values and that
        // default must both be AppUtils, or the cast when building Product2 throws
        // ClassCastException.
        stockInfo = xa.x_2.M(new wa.d_2[]{
                new wa.d_2("00129", new Points(listF2, "?", null)),
                new wa.d_2("00131", new Points(listF, "172.000000", "覆盖 1 个库存点")),
                new wa.d_2("00132", new Points(list5, "56", "覆盖 1 个库存点")),
                new wa.d_2("00133", new Points(list4, "386.500000", "覆盖 4 个库存点")),
                new wa.d_2("00134", new Points(list3, "?", null))
        });
        // Codes missing here default to 3 images, so 00133 gets 4, 00132 gets 0 and 00130 gets 3.
        stockCounts = xa.x_2.M(new wa.d_2[]{
                new wa.d_2("00129", 6),
                new wa.d_2("00133", 4),
                new wa.d_2("00137", 6),
                new wa.d_2("00132", 0),
                new wa.d_2("00136", 0)
        });
        Iterable iterable = updatedProductNames;
        ArrayList arrayList = new ArrayList(xa.m_2.X(iterable, 10));
        int index = 0;
        for (Object thing : iterable) {
            int i = index + 1;
            if (index < 0) {
                xa.l_2.W();
                throw null;
            }
            String name = (String) thing;
            // The code is built from 129 + index and is the key into stockCounts and stockInfo, so
            // those map keys must match the form Utils.appendInt produces.
            final String code = Utils.appendInt((index + 129), "00"); // Start from 00129
            int color = (int) colorValues[index];
            Object countObj = ((Map) stockCounts).get(code);
            int imageCount = countObj != null ? ((Integer) countObj).intValue() : 3; // Default to 3 if not found
            Object stockObj = ((Map) stockInfo).get(code);
            if (stockObj == null) {
                stockObj = EmptyTask.INSTANCE;
            }
            // Only product 00137 gets PluginUtils.singleton(1); every other product gets xa.v_2.a.
            Set set = code.equals("00137") ? PluginUtils.singleton(1) : xa.v_2.a;
            arrayList.add(new Product2(code, name, color, imageCount, (AppUtils) stockObj, set));
            index = i;
        }
        items = arrayList;

        // Three sample customers; their order lines name products only by code string, not by a
        // Product2 reference.
        customers = xa.l_2.R(new Customer[]{
                new Customer("KH0231", "王姐服装店", "wjfzd", "王丽", "138****6021", "6021", "批发客户", "浙江杭州",
                        "杭州市上城区示例服装市场 3 楼", "张敏",
                        xa.l_2.R(new Order[]{
                                new Order("2026-10-28", "销售", "XS2610280017", xa.l_2.R(new OrderLine[]{
                                        new OrderLine("00129", "黑条", "均码", "3"),
                                        new OrderLine("00133", "黑色", "L", "2")
                                }), "南京路店"),
                                new Order("2026-09-16", "销售", "XS2609160042", xa.l_2.R(new OrderLine[]{
                                        new OrderLine("00131", null, "M", "1.5"),
                                        new OrderLine("00132", "藏青", null, "4")
                                }), "总部"),
                                new Order("2026-08-03", "退货", "TH2608030006", CommonUtils.singletonList(
                                        new OrderLine("00130", "白色", "M", "-2")
                                ), "南京路店")
                        }), false),
                new Customer("KH0187", "王记女装", "wjnz", "王晓红", "139****1180", "1180", "零售客户", "江苏苏州", null, "李娜",
                        CommonUtils.singletonList(
                                new Order("2026-07-21", "销售", "XS2607210009", CommonUtils.singletonList(
                                        new OrderLine("00133", "燕麦白", "M", "1")
                                ), "湖滨店")
                        ), true),
                new Customer("KH0302", "万佳买手店", "wjmsd", null, "136****7745", "7745", "批发客户", "上海", null, null, EmptyList.INSTANCE, false)
        });
    }
}
