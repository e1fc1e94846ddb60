package android.databinding;

/**
 * 数据绑定的组件接口（构建工具原本生成的部分；本应用没有自定义的绑定适配器）
 */
public interface DataBindingComponent {
}
